package com.selroria;

import com.selroria.client.Biaoming;
import com.selroria.data.Limit;
import com.selroria.data.Operate;
import com.selroria.data.Response;
import com.selroria.data.Sort;
import com.selroria.mathnew.Term;
import com.selroria.util.Config;

import java.net.MalformedURLException;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 全文搜索客户端入口, 该类提供了与服务端交互通道(Hessian)
 */
public class Client {

	/** log {@link Log} */
	private final Log logger = LogFactory.getLog(Client.class);

	/** 搜索服务端接口 {@link Biaoming} */
	private Biaoming biaoming;

	/**
	 * 创建一个{@link Client}的新实例
	 */
	public Client() {
		String url = Config.getInstance().get("search.api");

		MyHessianProxyFactory factory = new MyHessianProxyFactory();
		// Biaoming declares several similarity and index methods with the same name, and the proxy
		// can only tell them apart with overloading on.
		factory.setOverloadEnabled(true); // 使动态函数重载生效

		if(logger.isInfoEnabled())
			logger.info("初始化搜索客户端... url:" + url);
		try {
			biaoming = (Biaoming) factory.create(
					Biaoming.class, url + (url.endsWith("/") ? "" : "/")
							+ "biaoming");
		} catch (MalformedURLException e) {
			logger.error("客户端初始化失败，请联系服务商！", e);
			// The constructor throws an unchecked exception so no Client ever exists without a
			// proxy.
			throw new RuntimeException("客户端初始化失败，请联系服务商！");
		}
	}

	/**
	 * 提示
	 * 
	 * @param query
	 *      查询词
	 * @param max
	 *      最大返回
	 * @return
	 */
	public Collection<String> suggest(String query, int max) {
		return biaoming.suggest(query, max);
	}

	/**
	 * 相似
	 * 
	 * @param query
	 *      查询词
	 * @param max
	 *      最大返回
	 * @return
	 */
	public Response similarity(String query, int max) {
		return biaoming.similarity(query, max);
	}
	
	/**
	 * 相似
	 * 
	 * @param query
	 *      查询词
	 * @param area
	 *      省
	 * @param year
	 *      年
	 * @param subject
	 *      科
	 * @param type
	 *      文件类型
	 * @param scale 
	 *      相似比例
	 * @param max
	 *      最大返回
	 * @return
	 */
	public Response similarity(String query, Integer area, Integer year, Integer subject,
			Integer type, float scale, int max) {
		return biaoming.similarity(query, area, year, subject, type, scale, max);
	}
	
	/**
	 * 相似
	 * 
	 * @param content
	 *      查询词
	 * @param area
	 *      省
	 * @param year
	 *      年
	 * @param subject
	 *      科
	 * @param type
	 *      文件类型
	 * @param minTermFreq
	 *      最小词频
	 * @param maxQueryTerms
	 *      最大查询词数量
	 * @param max
	 *     最大返回词数量
	 * @return
	 */
	public Response similarity(String content,
			Integer area, Integer year, Integer subject, Integer type,
			Integer minTermFreq, Integer maxQueryTerms, int max) {
		return biaoming.similarity(content, area, year, subject, type, minTermFreq, maxQueryTerms, max);
	}

	/**
	 * 全文检索.
	 * 
	 * @param query
	 * @param term
	 * @param sort
	 * @param limit
	 * @param signature
	 * 
	 * @return {@link Response}, 出错时为null
	 */
	public Response query(final String query, final Term term, final Sort sort,
			final Limit limit, final String signature) {
		if(logger.isInfoEnabled())
			logger.info("Receive query on " + query);
		
		// Only query catches remote failures, logging them and returning null, so callers must
		// check for null. The other methods let the exception reach the caller.
		Response res = null;
		try {
			res = biaoming.query(query, term, sort, limit, signature);
		} catch (Exception e) {
			logger.error(e);
		}

		return res;
	}

	/**
	 * 更新/删除Map索引.
	 * 
	 * @param operate
	 *            操作
	 * @param objects
	 *            存储索引文档结果.
	 */
	public void index(final Operate operate, final Map<String, Object>... objects) {
		// The documents are passed through as given, and every one of them gets the same operate.
		this.biaoming.index(operate, objects);
	}

	/**
	 * 交互测试接口
	 * 
	 * @param youname
	 * @return
	 */
	public String hello(String youname) {
		return biaoming.hello(youname);
	}
	
	/**
	 * Returns true only for a non-empty greeting. A remote failure throws rather than returning
	 * false.
	 */
	public boolean ping() {
		String result = biaoming.hello("tester");
		if(result == null || result.length() == 0)
			return false;
		
		return true;
	}
	
	/**
	 * 重新建立索引
	 */
	public void index()
	{
		// A failed rebuild is printed to stderr and rethrown, so the caller can tell that it failed.
		try {
			this.biaoming.index();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}

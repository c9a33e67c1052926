package com.selroria.client;

import com.selroria.data.Limit;
import com.selroria.data.Operate;
import com.selroria.data.Response;
import com.selroria.data.Sort;
import com.selroria.mathnew.Term;

import java.util.Collection;
import java.util.Map;

/**
 * 搜索服务端接口
 *
 */
public interface Biaoming {

	/**
	 * 获取查询提示信息
	 * 
	 * @param query
	 *      查询词
	 * @param max
	 *      最大返回
	 * @return Collection<String>
	 */
	Collection<String> suggest(String query, int max);
	
	/**
	 * 相似
	 * 
	 * @param query
	 *      查询词
	 * @param max
	 *      最大返回
	 * @return
	 */
	Response similarity(String query, int max);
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
	Response similarity(String query, Integer area, Integer year, Integer subject, Integer type, float scale, int max);
	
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
	Response similarity(String content, Integer area, Integer year, Integer subject, Integer type, Integer minTermFreq, Integer maxQueryTerms, int max);

	/**
	 * 更新索引
	 * 
	 * @param operate
	 *      操作方法
	 * @param objects
	 *      索引
	 */
	void index(final Operate operate, final Map<String, Object>... objects);
	
	/* 重建索引 */
	void index();

	/**
	 * 全文检索
	 * 
	 * @param query
	 *      查询词
	 * @param term
	 *      查询条件
	 * @param sort
	 *      排序字段
	 * @param limit
	 *      查询范围
	 * @param signature
	 *      数据签名
	 * @return {@link Response}
	 */
	Response query(final String query, final Term term, final Sort sort,
			final Limit limit, final String signature);
	

	/**
	 * 测试接口
	 * 
	 * @param you
	 *      hello
	 * @return String
	 */
	String hello(String you);
}

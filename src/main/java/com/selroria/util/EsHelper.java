package com.selroria.util;

import org.elasticsearch.client.transport.TransportClient;
import org.elasticsearch.common.settings.ImmutableSettings;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.common.transport.InetSocketTransportAddress;

/**
 * ElasticSearch连接助手
 * @PORT ES 端口 
 * @HOST ES 服务器地址
 * @CLUSTER_NAME ES 集群名
 */
public class EsHelper {

	private static TransportClient client;
	
	/**
	 * Built once during class initialisation, so the constructor has finished before get() can be
	 * called.
	 */
	private static EsHelper helper = new EsHelper();
	
	private EsHelper() {
		int port = 0;
		try{
			// A missing or non-numeric es.port falls back to 9300.
			port = Integer.parseInt(Config.getInstance().get("es.port"));
		}catch(Exception e){
			port = 9300;
		}
		String host = Config.getInstance().get("es.host");
		String clusterName = Config.getInstance().get("es.cluster.name");
		
	    Settings settings = ImmutableSettings.settingsBuilder()   
	            .put("cluster.name", clusterName)   
	            .put("client.transport.sniff", true)   
	            .build();   
	    // If any step throws, the failure is rethrown, so no half-built client is handed out.
	    try {
			client = new TransportClient(settings);   
			client.addTransportAddress(new InetSocketTransportAddress(host, port));
		} catch (Exception e) {
			throw new RuntimeException("ES连接初始化错误。", e);
		}
	}
	
	
	/**
	 * 获取ES 连接
	 * @return
	 */
	public static TransportClient get() {
		return client;
	}
	
}

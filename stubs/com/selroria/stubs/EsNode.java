/*
 * Stand-in: an in-process Elasticsearch 1.7.6 node for the tests and the README's example, with
 * the cluster name and transport port of config.properties (es.cluster.name, es.port), bound to
 * 127.0.0.1, http off, its files under target/.
 *
 * Elasticsearch 1.x fails on Java 9 and later in JvmInfo's static initialiser, because
 * RuntimeMXBean.getBootClassPath() throws "Boot class path mechanism is not supported"; the same
 * failure makes EsHelper fail to load. So before the node or EsHelper loads, this file redefines
 * sun.management.RuntimeImpl.getBootClassPath to return "" (byte-buddy and its agent). Outside
 * these tests Elasticsearch 1.x needs Java 8.
 */
package com.selroria.stubs;

import static net.bytebuddy.matcher.ElementMatchers.named;

import com.selroria.util.Config;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.bytebuddy.dynamic.loading.ClassReloadingStrategy;
import net.bytebuddy.implementation.FixedValue;

import org.elasticsearch.common.settings.ImmutableSettings;
import org.elasticsearch.node.Node;
import org.elasticsearch.node.NodeBuilder;

public final class EsNode {

	private static Node node;

	private EsNode() {
	}

	/**
	 * Starts the node once and waits until it serves.
	 */
	public static synchronized Node start() throws ClassNotFoundException {
		if (node == null) {
			ByteBuddyAgent.install();
			Class<?> runtime = Class.forName("sun.management.RuntimeImpl");
			new ByteBuddy().redefine(runtime).method(named("getBootClassPath")).intercept(FixedValue.value(""))
					.make().load(runtime.getClassLoader(), ClassReloadingStrategy.fromInstalledAgent());

			Config config = Config.getInstance();
			node = NodeBuilder.nodeBuilder().settings(ImmutableSettings.settingsBuilder()
					.put("cluster.name", config.get("es.cluster.name"))
					.put("transport.tcp.port", config.get("es.port"))
					.put("network.host", "127.0.0.1")
					.put("http.enabled", false)
					.put("discovery.zen.ping.multicast.enabled", false)
					.put("path.home", "target/es-" + System.currentTimeMillis())).node();
			node.client().admin().cluster().prepareHealth().setWaitForYellowStatus().get();
		}
		return node;
	}
}

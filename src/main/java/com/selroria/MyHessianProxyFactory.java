package com.selroria;

import com.caucho.hessian.client.HessianProxyFactory;

/**
 * 客户端使用的Hessian代理工厂, 创建服务端接口{@link com.selroria.client.Biaoming}的代理
 */
public class MyHessianProxyFactory extends HessianProxyFactory {
}

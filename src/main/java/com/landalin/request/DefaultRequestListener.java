package com.landalin.request;

/**
 * 默认请求适配器
 * 
 * @see RequestListener
 * @see RequestListenerAdapter
 */
public class DefaultRequestListener extends RequestListenerAdapter {

}

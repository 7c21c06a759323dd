package com.landalin.request;

/**
 * 请求实现类都必须实现的接口
 * 
 */
public interface RequestProcessInterface {
	/**
	 * 
	 * RequestProcessInterface中方法名定义
	 * 
	 */
	class Methods {
		/**
		 * 在实现类中定义方法必须使用该名称，并保证参数顺序
		 * 
		 * @param requestListener
		 *            ,flag,state
		 * @see doRequest()
		 */
		public static final String doRequest = "doRequest";
	}

	/**
	 * 请求具体实现，使用该name
	 * 
	 * @param requestListener
	 *            请求监听{@link RequestListener }
	 * @param flag
	 *            请求标签(可标识同一界面或模块中的不同请求)
	 * @param state
	 *            更新状态
	 * @param params
	 * 
	 */
	public void doRequest(RequestListener requestListener, String flag,
			Object state, String... params);
}

// Stand-in for the maker's EAI (not served): the flow-task server is not rebuilt. DAL.IOM keeps
// each request, with its parameters, values (none for a null PO) and environment as they were
// sent, in DAL.requests.
package com.efounder.eai;

import com.efounder.eai.data.JParamObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EAI {

	public static class DAL {

		public static final List<Request> requests = new ArrayList<Request>();

		public static Object IOM(String service, String method, JParamObject PO) throws Exception {
			JParamObject sent = PO == null ? JParamObject.Create() : PO;
			requests.add(new Request(service, method, new HashMap<String, Object>(sent.getParams()),
					new HashMap<String, Object>(sent.getValues()),
					new HashMap<String, Object>(JParamObject.getEnvironment())));
			return null;
		}
	}

	public static class Request {
		public final String service;
		public final String method;
		public final Map<String, Object> params;
		public final Map<String, Object> values;
		public final Map<String, Object> environment;

		Request(String service, String method, Map<String, Object> params, Map<String, Object> values,
				Map<String, Object> environment) {
			this.service = service;
			this.method = method;
			this.params = params;
			this.values = values;
			this.environment = environment;
		}
	}
}

package com.landalin.espservice;

import com.efounder.eai.data.JParamObject;
import com.efounder.eai.data.JResponseObject;

/**
 * The business service that FormModel loads bills through. The caller hands it in.
 */
public interface ESPService {

	public JResponseObject executeService(JParamObject po, Object data, Object customObject,
			Object additiveObject, Object callback, Object userObject, Object option)
			throws Exception;
}

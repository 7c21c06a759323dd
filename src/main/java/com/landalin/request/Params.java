/*
 * Runtime-retained annotation on fields or methods that can be read by reflection. It names a
 * request class, the method to call (doRequest by default), string parameters, a listener and a
 * flag.
 */
package com.landalin.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * @Params(params = {"key1:键1","value1:值1"},className="实现请求节点",method=
 *                RequestProcessInterface.Methods.doRequest)
 */
@Target({ ElementType.FIELD, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Params {
	String className();

	String method() default RequestProcessInterface.Methods.doRequest;

	String[] params() default {};

	String requestListener() default "";

	String flag() default "";
}

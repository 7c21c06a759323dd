/*
 * Contract for runnable actions; the flow actions here leave Update empty.
 */
package com.landalin.espaction;

public interface IAction {
	public  void doAction();//具体action
	public  void Update();//相应对象更新
}

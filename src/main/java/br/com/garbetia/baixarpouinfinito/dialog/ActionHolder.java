/*
 * Pairs a Stage with a StageAction so that a later call to execute() runs that action.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

public class ActionHolder
{
	public Stage owner;
	private StageAction action;
	
	public ActionHolder(Stage owner, StageAction action)
	{
		this.owner = owner;
		this.action = action;
	}
	
	public void execute()
	{
		action.run();
	}
}

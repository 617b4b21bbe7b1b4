package com.ibm.wbse.parser;

import com.ibm.wbse.parser.evaluater.ParseException;
import com.ibm.wbse.parser.evaluater.SimpleNode;
import com.ibm.wbse.parser.evaluater.WBSEEvaluater;

import java.io.StringReader;
import java.util.Iterator;

/**
 * This class is an implmentation of WBSE parser
 */
public class RollupParser {

	/**
	 * Evaluater will calate the express
	 */
	private WBSEEvaluater iEvaluater;
	/**
	 * Store the origin string to evaluate
	 */
	private String iExpression;
	/**
	 * Store the root node and it is checked in isReady()
	 */
	private SimpleNode iRoot;

	public RollupParser(){
		super();
		// One evaluater is created over an empty reader and pointed at each new expression by
		// ReInit, so one parser can be reused.
		this.iEvaluater = new WBSEEvaluater(new java.io.StringReader(""));
	}

	/**
	 * Parse the string and check the syntax and semantic.
	 * If the syntax is wrong, a ParseException will be thrown.
	 * @param expression The string that is to be parsed.
	 * @throws ParseException
	 */
	public void parse(String expression) throws ParseException
	{
		// check if the string is empty
		if((expression==null) || (expression.length()==0)){
			throw new ParseException("The string is empty");
		}

		this.iExpression = expression;
		this.iEvaluater.ReInit(new java.io.StringReader(this.iExpression));
		this.iRoot = this.iEvaluater.parse();
	}

	/**
	 * Get all the variables in the experession. All the variables are stored in an iterator.
	 */
	public Iterator getVariables(){
		return this.iEvaluater.getVariables();
	}

	public void setVariableValue(String key, double value) throws Exception{
		this.iEvaluater.setVariableValue(key, value);
	}

	public double getValue() throws Exception
	{
		// Refuses to evaluate before parse or while any variable has no value.
		if(this.isReady()){
			return this.iEvaluater.getValue(this.iRoot);
		}else{
			throw new Exception("Not ready to calculate");
		}
	}

	/**
	 * Ready when the expression is parsed and every variable has a value.
	 */
	public boolean isReady() throws Exception{
		boolean result = true;
		if(this.iRoot != null){
			Iterator iter = this.iEvaluater.getVariables();
			// No variable list means not ready; an expression without variables is ready as soon
			// as it is parsed.
			if(iter == null){
				return false;
			}
			while(iter.hasNext()){
				String var = (String)iter.next();
				// Double.MAX_VALUE marks a variable with no value, so a variable set to exactly
				// that value also counts as unset.
				if(this.iEvaluater.getVariable(var).getNodeValue() == Double.MAX_VALUE){
					result = false;
					break;
				}
			}
		}else{
			result = false;
		}
		return result;
	}

	
}

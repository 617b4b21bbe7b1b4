package com.ibm.wbse.parser;

import com.ibm.wbse.parser.checker.ParseException;
import com.ibm.wbse.parser.checker.SimpleNode;
import com.ibm.wbse.parser.checker.WBSEChecker;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class is an implmentation of WBSE parser
 */
public class UIParser {

	/**
	 * Checker will check if the syntax is acceptable
	 */
	private WBSEChecker iChecker;
	/**
	 * Store the origin string to evaluate
	 */
	private String iExpression;
	/**
	 * Store the root node, used by dump()
	 */
	private SimpleNode iRoot;
	/**
	 * The type of the expression
	 */
	private int iType;
	/**
	 * Store all the symbols in the exp
	 */
	private ArrayList iSymbols = new ArrayList(0);

    public UIParser() throws ParseException {
        super();
        // The checker is created once over an empty reader and pointed at each expression by
        // ReInit.
        this.iChecker = new WBSEChecker(new java.io.StringReader(""));
    }

	/**
	 * Parse the string and check the syntax and semantic.
	 * If the syntax is wrong, a ParseException will be thrown.
	 * All the symbols will be stored as LinkageNodes.
	 * @param expression
	 * @throws ParseException
	 */
	public void parse(String expression) throws ParseException
	{
		// check if the string is empty
		if((expression==null) || (expression.length()==0)){
			throw new ParseException("The string is empty");
		}

		this.iExpression = expression;
		// Symbols from the previous expression are dropped so each parse lists only its own.
		this.iSymbols.clear();   
        this.iChecker.ReInit(new java.io.StringReader(this.iExpression));
        this.iRoot = this.iChecker.parse();
        this.iType = this.iChecker.getType(this.iRoot);
        Iterator iter = this.iChecker.getVariables().iterator();
        // if the type is weighted sum, get weight for every objective's OID. 
        if(this.iType == WBSEChecker.TYPE_WEIGHTED){
        	while(iter.hasNext()){
            	String key = (String)iter.next();
            	// The weight is child 1 of the variable's parent node: for x*.05 that gives 0.05,
            	// times 100 is 5, which LinkageNode stores back as 0.05. A weight that is not a
            	// number throws NumberFormatException.
            	double weight = Double.parseDouble(((SimpleNode)this.iChecker.getVarNode(key).jjtGetParent().jjtGetChild(1)).getNodeText())*100;
            	this.iSymbols.add(new LinkageNode(key,weight));
            }
		// if the type is not weighted sum, get objective's OID only
        }else{
        	while(iter.hasNext()){
            	String key = (String)iter.next();
            	this.iSymbols.add(new LinkageNode(key));
            }
        }
	}
	
	/**
	 * Get the symbols.
	 */
	public Iterator getVariables(){
		// iSymbols is never null, so this always returns an iterator, which is empty before the
		// first parse.
		Iterator iter = null;
		if(this.iSymbols != null){
			iter = this.iSymbols.iterator();
		}
		return iter;
	}
	
	/**
	 * Get the type
	 */
	public int getType() throws Exception{
		return this.iType;
	}
	
	public void dump(){
		if(this.iRoot != null){
			this.iRoot.dump("");
		}
	}
}

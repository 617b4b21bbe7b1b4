/*
 * Manual driver that exercises the expression parsers and the linkage class and prints what they
 * produce. calculate parses an arithmetic expression with RollupParser, gives every variable the
 * value 10, and prints the evaluated result. singleTest runs eight expressions through UIParser
 * many times and prints each LinkageNode it yields. StringTester builds an ObjectiveLinkage from
 * an expression, edits its executions and prints the rebuilt expression. main runs only
 * singleTest.
 */
package com.ibm.wbse.parser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class CodeTester {

	public CodeTester() {
	}
	
	public void calculate(){
		try{
			ArrayList expressions = new ArrayList(10);
			expressions.add("(oid15202 + oid1634 + oid15203)*oid15202");
			RollupParser eval = new RollupParser();
			new Random();
			int repeats = 1;
			long startTime = System.currentTimeMillis();
			for(int i=0;i<repeats;i++){
				for(int j=0;j<expressions.size();j++){
					String iExpression = (String)expressions.get(j);
					System.out.println("The expression is " + iExpression);
					eval.parse(iExpression);
					Iterator iter = eval.getVariables();
					while(iter.hasNext()){
						String var = (String)iter.next();
						double value = 10;
						// Every variable must have a value before getValue, because the parser is
						// not ready while any variable still holds its unset marker. With all set
						// to 10, the expression gives (10+10+10)*10 = 300.
						eval.setVariableValue(var, value);
						System.out.println("The var is " + var + "=" + value);
					}
					double finalValue = eval.getValue();
					System.out.println(iExpression + "=" + finalValue);
				}
			}
			long endTime = System.currentTimeMillis();
			// Integer division truncates, so 1999 ms prints as 1 second.
			System.out.println("The total time is " + ((endTime - startTime)/1000) + " seconds");
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void singleTest(){
		try{
			ArrayList expressions = new ArrayList(10);
			expressions.add("Bdftghhj12, Cwert56y234, UIasdfertyu8989");
			expressions.add("max(T456789T13, sdertgyuio34, abcdertf89)");
			expressions.add("min(E456789T13, sdertgyuio34, abcdertf89)");
			expressions.add("ui456789T13 + sdertgyuio34 +abcdertf89");
			expressions.add("jkio_456789T13 + sdHJ_ertgyuio34 +ab_89cdertf89");
			expressions.add("dgf0ui456789T13 + jiuosdertgyuio34 +abcdertf89");
			expressions.add("(ru456789T13+ sdertgyuio34 + abcdertf89)/3");
			expressions.add("Op456789T13*.05 + sdertgyuio34*90 + abcdertf89*34");
			UIParser eval = new UIParser();
			// 200000 passes over 8 expressions means 1.6 million parses, and every node is printed
			// on each pass.
			int repeats = 200000;
			long startTime = System.currentTimeMillis();
			System.out.println("The starting time is " + startTime);
			for(int i=0;i<repeats;i++){
				for(int j=0;j<expressions.size();j++){
					String iExpression = (String)expressions.get(j);
					eval.parse(iExpression);
					Iterator iter = eval.getVariables();
					while(iter.hasNext()){
						LinkageNode node = (LinkageNode)iter.next();
						System.out.println(node.toString());
					}
				}
			}
			long endTime = System.currentTimeMillis();
			System.out.println("The starting time is " + endTime);
			System.out.println("The total time is " + ((endTime - startTime)/1000) + " seconds");
		} catch(Exception e){
			e.printStackTrace();
		}
		new ObjectiveLinkage();
	}
	
	public void StringTester(){
		try{
			ObjectiveLinkage lkg = new ObjectiveLinkage("OID25023*0.5");
			// A node made without a weight has weight 0. addExecution throws if this OID is
			// already in the linkage.
			lkg.addExecution(new LinkageNode("newID"));
			// Removing an OID that is not present returns null and leaves the linkage unchanged.
			lkg.removeExecution("rtyu01");
			System.out.println("The type is " + lkg.getLinkageType());
			System.out.println("The result is " + lkg.getExpression());
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args) {
		new CodeTester().singleTest();
	}

}

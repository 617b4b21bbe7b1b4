/*
 * Builds reusable SQL filter fragments for a data store: each static factory returns an anonymous
 * BPMCondition that carries a condition text with ? placeholders and a fillCondition method that
 * binds the matching values to a PreparedStatement. Each fillCondition fills its placeholders left
 * to right, starting at the index the caller passes, so the binding order has to follow the text
 * exactly. Object ID arguments that are null become an IS NULL test with no placeholder, and
 * binding skips them, which shifts every later index down by one. Most factories build their text
 * once, when the condition object is created. A few rebuild it on each call, add ORDER BY, append
 * a DB2 row limit to the WHERE text, or cap the statement's row count.
 */
package com.ibm.lwp.bpm.base.datastore.impl;

import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStoreService;
import com.ibm.portal.ObjectID;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The parameterInsertIndex passed to each fillCondition is a Java int copy, so the increments
 * inside never reach the caller. The caller has to count the placeholders in the text itself to
 * know where the next condition's values start.
 */
public class BPMConditionsExt extends BPMConditions {
    
    // Static/Final Data:
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static int stmtIdentity = 0;

    /**
     * Inclusive range on one column: a row matches when fromData <= dataColumn <= toData.
     */
    public static BPMCondition dateRangeCondition(final String dataColumn, final long fromData, final long toData) {

	return new BPMCondition(){
	    
	    // For dataColumn "T" this yields "( (T >= ?)AND(T<= ?) )", so the first placeholder is the
	    // lower bound and the second is the upper bound.
	    private final String conditionClause = new StringBuffer().append("( (").append(dataColumn).append(" >= ?)").append("AND").append('(').append(dataColumn).append("<= ?) )").toString();
	    
	    public String getConditionClause(){
		 return conditionClause;
    	     }
	        
	    // Binds fromData and then toData, in the same order as the two placeholders, taking
	    // indexes i and i+1 for a starting index i.
	    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
	    		preparedStatement.setLong(parameterInsertIndex++, fromData);
	    		preparedStatement.setLong(parameterInsertIndex++, toData);
	    }    
        };
    }
    
	/**
	 * Matches rows where columnName1 equals value and columnName2 is strictly greater than date.
	 */
	public static BPMCondition longValueAndGreaterDateCondition(final String columnName1,
			final long value, final String columnName2, final long date ) {

        return new BPMCondition(){
	    
                // For columns C1 and C2 this yields "((C1= ?)  AND  (C2 > ?))", with the equality
                // placeholder first.
                private final String conditionClause = new StringBuffer().append( "((" ).append( columnName1 ).append( "= ?) " ).append( " AND " ).append( " (" ).append( columnName2 ).append( " > ?))" ).toString();
	    
                public String getConditionClause(){
                    return conditionClause;
                }
	        
                // Binds value first and date second. Both are longs, so columnName2 must accept a
                // long comparison.
                public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
                    preparedStatement.setLong(parameterInsertIndex++, value);
                    preparedStatement.setLong(parameterInsertIndex++, date);
                }    
	};
    }
	
	/**
	 * Same shape as the long/date condition, except the first test is on an object ID column and
	 * can be an IS NULL test.
	 */
	public static BPMCondition objectIDValueAndGreaterDateCondition(final String columnName1,
			final BPMObjectIDImpl value, final String columnName2, final long date ) {

        return new BPMCondition(){
	    
                // The clause is built while the object is created, using getOIDClause. With a null
                // value and columns C1 and C2 it reads "(( C1 is null) AND  (C2 > ?))" and holds
                // only one placeholder.
                private final String conditionClause = new StringBuffer().append( '(' ).append( getOIDClause() ).append( " AND " ).append( " (" ).append( columnName2 ).append( " > ?))" ).toString();
	    
                public String getConditionClause(){
                    return conditionClause;
                }
                
                // Chooses between an equality test with a placeholder and a placeholder-free IS
                // NULL test. fillCondition uses the same null check to decide whether to bind.
                private String getOIDClause() {
		    	if ( value != null ) {
				return new StringBuffer().append( "( " ).append( columnName1 ).append( " = ?)" ).toString();
			 }else{
				 return new StringBuffer().append( "( " ).append( columnName1 ).append( " is null)" ).toString();
			 }
		}
	        
                // When value is null no ID is bound, so date takes the starting index itself
                // rather than the one after it. The two null checks must stay in step.
                public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
                	if ( value != null ) {
                		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, value );
                	}
                    preparedStatement.setLong(parameterInsertIndex++, date);
                }    
	};
}
    
	/**
	 * Matches rows where columnName1 equals a string and columnName2 is strictly greater than
	 * date.
	 */
	public static BPMCondition stringAndGreaterDateCondition(final String columnName1,
			final String value, final String columnName2, final long date ) {

        return new BPMCondition(){
	    
                private final String conditionClause = new StringBuffer().append( "((" ).append( columnName1 ).append( "= ?) " ).append( " AND " ).append( " (" ).append( columnName2 ).append( " > ?))" ).toString();
	    
                public String getConditionClause(){
                    return conditionClause;
                }
	        
                // setString binds the text exactly as given, with no wildcard wrapping, because
                // the clause uses =.
                public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
                    preparedStatement.setString(parameterInsertIndex++, value);
                    preparedStatement.setLong(parameterInsertIndex++, date);
                }    
	};
    }
	
	/**
	 * Three-part AND: an object ID test (equality or IS NULL), an equality on a long column, and a
	 * strict greater-than on a date column.
	 */
	public static BPMCondition OIDAndLongValueAndGreaterDateCondition( final String IDcolumnName1,
			final BPMObjectIDImpl IDvalue, final String columnName, final long value, final String dateColumnName, final long date ) {

        return new BPMCondition(){
	    
                // With a non-null ID and columns ID, C and D this yields "(( ID = ?) AND  (C= ?)
                // AND  (D > ?))", which has three placeholders. A null ID leaves two.
                private final String conditionClause = new StringBuffer().append( '(' ).append( getOIDClause()).append(" AND ").append( " (" ).append( columnName ).append( "= ?) " ).append( " AND " ).append( " (" ).append( dateColumnName ).append( " > ?))" ).toString();
	    
                public String getConditionClause(){
                    return conditionClause;
                }
                
                private String getOIDClause() {
			    	if ( IDvalue != null ) {
					return new StringBuffer().append( "( " ).append( IDcolumnName1 ).append( " = ?)" ).toString();
				 }else{
					 return new StringBuffer().append( "( " ).append( IDcolumnName1 ).append( " is null)" ).toString();
				 }
			}
	        
                // The order is ID (only if non-null), then value, then date. This mirrors the
                // left-to-right placeholder order of the clause.
                public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
                	if ( IDvalue != null ) {
                		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, IDvalue );
                	}
                    preparedStatement.setLong(parameterInsertIndex++, value);
                    preparedStatement.setLong(parameterInsertIndex++, date);
                }    
	};
}
    
    /**
     * Matches rows where both long columns equal their given values.
     */
    public static BPMCondition twoLongValuesCondition(final String columnName1, final long value1, final String columnName2, final long value2) {

	return new BPMCondition(){
	    
	    // For columns A and B this yields "( (A = ?)AND(B= ?) )".
	    private final String conditionClause = new StringBuffer().append("( (").append(columnName1).append(" = ?)").append("AND").append('(').append(columnName2).append("= ?) )").toString();
	    
	    public String getConditionClause(){
		    return conditionClause;
	    }
	        
	    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
	    	preparedStatement.setLong(parameterInsertIndex++, value1);
	    	preparedStatement.setLong(parameterInsertIndex++, value2);
	    }    
	};

    }

    /**
     * Matches an object ID column (equality, or IS NULL for a null ID) combined with an equality
     * on a long column.
     */
    public static BPMCondition OIDAndLongValueCondition(
    			final String columnNameObjectID,
				final BPMObjectIDImpl valueObjectID,
				final String columnNameLong,
				final long valueLong) {

	return new BPMCondition(){
	    
	    // With columns X and L and a non-null ID this yields "( ( X = ?)AND(L= ?) )". The ID
	    // placeholder comes first.
	    private final String conditionClause = new StringBuffer().append( "( " ).append( getOIDClause( columnNameObjectID, valueObjectID ) ).append( "AND" ).append( '(' ).append( columnNameLong ).append( "= ?) )" ).toString();
	    
	    public String getConditionClause(){
		    return conditionClause;
	    }
            
        // This variant takes its column and value as parameters instead of reading the captured
        // ones, so the same helper could serve more than one ID column.
        private String getOIDClause( String columnNameObject, BPMObjectIDImpl valueObjectID ) {
	    	if ( valueObjectID != null ) {
	    		return new StringBuffer().append( "( " ).append( columnNameObject ).append( " = ?)" ).toString();
	    	}
			
	    	return new StringBuffer().append( "( " ).append( columnNameObject ).append( " IS NULL)" ).toString();
		}
	        
	    // Skips the ID when it is null, so valueLong then lands on the starting index.
	    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
	    	if ( valueObjectID != null ) {
	    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID );
	    	}
	    	preparedStatement.setLong(parameterInsertIndex++, valueLong);
	    }    
	};

    }
 
    
    /**
     * Despite the parameter name toData, the clause keeps rows whose dataColumn is strictly
     * greater than toData, together with an equality on longColumn.
     */
    public static BPMCondition dateRangeCondition(final String dataColumn, final long toData, final String longColumn, final long longValue) {

	return new BPMCondition(){
	    
	    // For columns T and L this yields "( (T > ?)AND(L= ?) )". The time bound is the first
	    // placeholder.
	    private final String conditionClause = new StringBuffer().append("( (").append(dataColumn).append(" > ?)").append("AND").append('(').append(longColumn).append("= ?) )").toString();
	    
	    public String getConditionClause(){
		    return conditionClause;
	    }
	        
	    // Binds toData, then longValue, in clause order.
	    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
	    	preparedStatement.setLong(parameterInsertIndex++, toData);
	    	preparedStatement.setLong(parameterInsertIndex++, longValue);
	    }    
	};

    }
    /**
     * This condition is used for search condition to :
     * 
     * 1. return outcomes from a date range
     * 2. order by the date column
     */
	public static BPMCondition dateRangeAndObjectIDCondition(final String dataColumn,
			final long fromData, final long toData, final String idColumn, final BPMObjectIDImpl objectID, final String orderType ) {

    // The result ends with ORDER BY, so it has to be the last thing in any WHERE text; another
    // condition appended after it would follow the ORDER BY.
    return new BPMCondition(){
    	private final String conditionClause = new StringBuffer().append( "( (") .append(dataColumn).append(" >= ?)").append("AND").append('(').append(dataColumn).append("<= ?) ")
    	     .append("AND ").append( getOIDClause() ).append( ")" ).append( " ORDER BY " ).append( dataColumn ).append( " " ).append( orderType ).toString();
    	
    	private String getOIDClause() {
		    	if ( objectID != null ) {
				return new StringBuffer().append( "( " ).append( idColumn ).append( " = ?)" ).toString();
			 }else{
				 return new StringBuffer().append( "( " ).append( idColumn ).append( " is null)" ).toString();
			 }
		}
    	
        public String getConditionClause(){
            return conditionClause;
        }	        
        
        // The range bounds take the first two indexes. The ID follows only when it is non-null,
        // matching the position of its placeholder after the range.
        public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
    		preparedStatement.setLong(parameterInsertIndex++, fromData);
    		preparedStatement.setLong(parameterInsertIndex++, toData);
            if ( objectID != null ) {
            	BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, objectID );
            }
        }  
    };  
}

	/**
	 * Selects rows at or after (or at or before, if 'after' is false) the given time
	 * for the given object ID, ordered by time and limited to 'rownum' rows.
	 */
    public static BPMCondition timeCondition(final String dataColumn,
			final long timeStamp, final String idColumn,
			final BPMObjectIDImpl objectID, final boolean after,
			final int rownum) {

    // Unlike most factories here, this condition rebuilds its text on every getConditionClause
    // call instead of holding it in a field.
    return new BPMCondition() {
	    
    	// after selects both the comparison and the sort direction together. true gives ">=" with
    	// ASC, so the nearest later rows come first. false gives "<=" with DESC, so the nearest
    	// earlier rows come first.
    	private String constructConditionString() {
    		String condition = "";
    		String optional = "";
    		String op = null;
    		String order = null;
    		if (after) {
    			op = ">=";
    			order = "ASC";
    		} else {
    			op = "<=";
    			order = "DESC";
    		}
    		
    		condition = new StringBuffer().append("( (").append(dataColumn)
    		.append(" ").append(op).append(" ?)").append("AND ").append(getOIDClause()).append(")")
    		.append(" ORDER BY ").append(dataColumn).append(" ").append(order)
    		.toString();
    		
    		return condition;
    	}
   	
    	
	    private String getOIDClause() {
	    	if ( objectID != null ) {
			return new StringBuffer().append( "( " ).append( idColumn ).append( " = ?)" ).toString();
		 }else{
			 return new StringBuffer().append( "( " ).append( idColumn ).append( " is null)" ).toString();
		 }
	    }
    	
    	// Delegates to constructConditionString, so each call allocates a fresh string. The result
    	// depends only on captured final values and is the same every time.
    	public String getConditionClause() {
    		return constructConditionString();
    	}
       
		// Binds the timestamp first and then the ID when present, matching the clause. It also
		// sets a limit on the statement as a whole, not only on this condition's placeholders.
		public void fillCondition(PreparedStatement prepstmt,
				int parameterInsertIndex) throws SQLException {

			prepstmt.setLong(parameterInsertIndex++, timeStamp);
    		if (objectID != null) {
	        	BPMMapping.writeObjectID(prepstmt, parameterInsertIndex++, objectID);  
    		}
    		// In JDBC, setMaxRows caps how many rows the result set returns. A value of 0 means no
    		// limit, and a negative value makes the driver throw SQLException.
    		prepstmt.setMaxRows(rownum);
				
		}
       
    };
        
    }
    
    /**
     * Matches rows where any of the given columns contains its mapped value.
     **/
    public static BPMCondition likeKeyCondition(final Map kvMap) {

	// The text is rebuilt from the map on every call. The conditionClause field stays null, and
	// constructConditionClause's local variable of the same name hides it.
	return new BPMCondition() {
	    
	    private final String conditionClause = null;
    	
	    // Joins one LIKE test per map key with OR. Keys {a, b} give "(a like  ?  or b like  ? )".
	    // An empty map gives "()" with no placeholders. Each key must be a String, or the cast
	    // throws ClassCastException.
	    private String constructConditionClause() {
    		StringBuffer conditionClause = new StringBuffer();
    		conditionClause.append("(");
    		Object[] ks = kvMap.keySet().toArray();
    		
    		for (int i=0; i< ks.length; i++) {
    			if (i>0) {
    				conditionClause.append(" or ");
    			}
    			
    			conditionClause.append((String)ks[i]);
    			
    			conditionClause.append(" like  ? ");
    		}
    		
    		conditionClause.append(")");
    		return conditionClause.toString();
    	}
    	public String getConditionClause() {
    		return constructConditionClause();
    	}
	    
	    // Walks the same keySet as the clause builder, so values are bound in the order the clause
	    // lists the keys. The map must not change between building the text and binding.
	    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		Iterator keys = kvMap.keySet().iterator();
		while (keys.hasNext()) {
	        // Each value is wrapped in % on both sides, so "abc" binds as "%abc%" and matches any
	        // column value containing it. A null value is appended by StringBuffer as the text
	        // "null".
	        preparedStatement.setString(parameterInsertIndex++, new StringBuffer().append("%").append((String)kvMap.get((String)keys.next())).append("%").toString());

		} 
	    }    
	};

    }
    
    /**
     * Matches rows where all of the given columns equal their mapped values.
     **/
    public static BPMCondition multiStringsCondition(final Map kvMap) {

	// Same map-driven layout as the LIKE variant, but the keys are joined with AND and compared
	// with =. Keys {a, b} give "(a =  ?  AND b =  ? )".
	return new BPMCondition() {
	    
	    private final String conditionClause = null;
    	
	    private String constructConditionClause() {
    		StringBuffer conditionClause = new StringBuffer();
    		conditionClause.append("(");
    		Object[] ks = kvMap.keySet().toArray();
    		
    		for (int i=0; i< ks.length; i++) {
    			if (i>0) {
    				conditionClause.append(" AND ");
    			}
    			
    			conditionClause.append((String)ks[i]);
    			
    			conditionClause.append(" =  ? ");
    		}
    		
    		conditionClause.append(")");
    		return conditionClause.toString();
    	}
    	public String getConditionClause() {
    		return constructConditionClause();
    	}
	    
	    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		Iterator keys = kvMap.keySet().iterator();
		while (keys.hasNext()) {
	        // Values are bound unchanged, with no wildcards, in keySet order so they line up with
	        // the keys in the clause.
	        preparedStatement.setString(parameterInsertIndex++, (String)kvMap.get((String)keys.next()));

		} 
	    }    
	};

    }
    
    /**
     * Wraps one column/value pair in a single-entry HashMap and reuses the map-based LIKE
     * condition. The value therefore gets the same %value% wrapping.
     */
    public static BPMCondition likeKeyCondition(final String keyColumn, final String keyValue) {

    	Map kvMap = new HashMap();
    	kvMap.put(keyColumn,keyValue);
        return likeKeyCondition(kvMap);
    }
    
    /**
     * Combines a LIKE test on one column with an object ID test. Unlike likeKeyCondition, the
     * value is not wrapped in %, so any wildcards must already be in likeKeyValue.
     */
    public static BPMCondition likeKeyAndObjectIDCondition(final String likeKeyColumn, final String likeKeyValue, final String idColumn, final BPMObjectIDImpl objectID) {

	return new BPMCondition(){
	    
	    private final String conditionClause = new StringBuffer().append("( (").append(likeKeyColumn).append(" LIKE ?)").append("AND").append('(').append(getOIDClause()).append("))").toString();
        	
	    private String getOIDClause() {
		    	if ( objectID != null ) {
				return new StringBuffer().append( "( " ).append( idColumn ).append( " = ?)" ).toString();
			 }else{
				 return new StringBuffer().append( "( " ).append( idColumn ).append( " IS NULL)" ).toString();
			 }
		}
      
        public String getConditionClause(){
            return conditionClause;
        }	        
        
        // The LIKE value always takes the starting index. The ID follows only when it is non-null.
        public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
    		preparedStatement.setString(parameterInsertIndex++, likeKeyValue);
            if ( objectID != null ) {
            	BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, objectID );
            }
        }   
    };
}

	/**
	 * A LIKE test (value used as given), an object ID test and an int equality, all joined with
	 * AND.
	 */
	public static BPMCondition likeKeyAndObjectIDAndIntCondition(final String likeKeyColumn, final String likeKeyValue, final String idColumn, final BPMObjectIDImpl objectID, final String intColumnName, final int intValue) {

		return new BPMCondition(){
		    
		    private final String conditionClause = new StringBuffer().append("( (").append(likeKeyColumn).append(" LIKE ?)").append("AND").append(getOIDClause()).append(" AND ").append('(').append(intColumnName).append("= ? ))").toString();
	        	
		    private String getOIDClause() {
			    	if ( objectID != null ) {
					return new StringBuffer().append( "( " ).append( idColumn ).append( " = ?)" ).toString();
				 }else{
					 return new StringBuffer().append( "( " ).append( idColumn ).append( " IS NULL)" ).toString();
				 }
			}
	      
	        public String getConditionClause(){
	            return conditionClause;
	        }	        
	        
	        // Binds the LIKE value, then the ID when present, then the int. With a null ID the int
	        // moves up to the second index.
	        public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
	    		preparedStatement.setString(parameterInsertIndex++, likeKeyValue);
	            if ( objectID != null ) {
	            	BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, objectID );
	            }
	            preparedStatement.setInt(parameterInsertIndex++, intValue);
	        }   
	};
    }
    
    /**
     * Equality on a string column combined with an object ID test, in that placeholder order.
     */
    public static BPMCondition stringAndObjectIDCondition(final String keyColumn, final String keyValue, final String idColumn, final BPMObjectIDImpl objectID) {

	return new BPMCondition(){
	    
	    private final String conditionClause = new StringBuffer().append("( (").append(keyColumn).append(" = ?)").append("AND").append('(').append(getOIDClause()).append("))").toString();
        	
	    private String getOIDClause() {
		    	if ( objectID != null ) {
				return new StringBuffer().append( "( " ).append( idColumn ).append( " = ?)" ).toString();
			 }else{
				 return new StringBuffer().append( "( " ).append( idColumn ).append( " IS NULL)" ).toString();
			 }
		}
      
        public String getConditionClause(){
            return conditionClause;
        }	        
        
        public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
    		preparedStatement.setString(parameterInsertIndex++, keyValue);
            if ( objectID != null ) {
            	BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, objectID );
            }
        }   
    };
}

	/**
	 * A string equality, an object ID test and an int equality, bound in that order.
	 */
	public static BPMCondition stringAndObjectIDAndIntCondition(final String keyColumn, final String keyValue, final String idColumn, final BPMObjectIDImpl objectID, final String intColumnName, final int intValue) {
	
		return new BPMCondition(){
		    
		    private final String conditionClause = new StringBuffer().append("( (").append(keyColumn).append(" = ?)").append("AND").append(getOIDClause()).append(" AND ").append('(').append(intColumnName).append("= ? ))").toString();
	        	
		    private String getOIDClause() {
			    	if ( objectID != null ) {
					return new StringBuffer().append( "( " ).append( idColumn ).append( " = ?)" ).toString();
				 }else{
					 return new StringBuffer().append( "( " ).append( idColumn ).append( " IS NULL)" ).toString();
				 }
			}
	      
	        public String getConditionClause(){
	            return conditionClause;
	        }	        
	        
	        // keyValue always goes first. The int follows the ID, or directly follows keyValue
	        // when the ID is null.
	        public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
	    		preparedStatement.setString(parameterInsertIndex++, keyValue);
	            if ( objectID != null ) {
	            	BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, objectID );
	            }
	            preparedStatement.setInt(parameterInsertIndex++, intValue);
	        }   
	};
}
    
    /**
     * A LIKE test on one column (value used as given) combined with an int equality.
     */
    public static BPMCondition likeKeyAndIntCondition(final String likeKeyColumn, final String likeKeyValue, final String intColumnName, final int intValue) {

    	return new BPMCondition(){
    	    
    	    // For columns K and N this yields "( (K LIKE ?) AND (N= ? ))".
    	    private final String conditionClause = new StringBuffer().append("( (").append(likeKeyColumn).append(" LIKE ?)").append(" AND ").append('(').append(intColumnName).append("= ? ))").toString();
    	        	
    	    public String getConditionClause(){
    	        return conditionClause;
    	    }	        
    	        
    	    // Binds the LIKE value and then the int at the next index.
    	    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
    	    	preparedStatement.setString(parameterInsertIndex++, likeKeyValue);
    	        preparedStatement.setInt(parameterInsertIndex++, intValue);
    	    }   
    	};
    }

	/**
	 * Tests two object ID columns together. Each one independently becomes an equality with a
	 * placeholder, or an IS NULL test without one.
	 */
	public static BPMCondition twoObjectIDCondition(final String columnNameObjectID1,
				final BPMObjectIDImpl valueObjectID1,
				final String columnNameObjectID2,
				final BPMObjectIDImpl valueObjectID2) {

		return new BPMCondition(){
		    
		    // With A non-null and B null this yields "( (( A = ?))AND(( B IS NULL)) )", which has
		    // a single placeholder. Two null IDs give zero.
		    private final String conditionClause = new StringBuffer().append( "( (" ).append( getOIDClause( columnNameObjectID1, valueObjectID1 ) ).append( ")" ).append( "AND" ).append( "(" ).append( getOIDClause( columnNameObjectID2, valueObjectID2 ) ).append( ") )").toString();
		    
		    private String getOIDClause( String columnNameObject, BPMObjectIDImpl valueObjectID ) {
		    	if ( valueObjectID != null ) {
		    		return new StringBuffer().append( "( " ).append( columnNameObject ).append( " = ?)" ).toString();
		    	}
				
		    	return new StringBuffer().append( "( " ).append( columnNameObject ).append( " IS NULL)" ).toString();
			}
		    
		    public String getConditionClause(){
			    return conditionClause;
		    }
		        
		    // Each ID is bound only when non-null. If the first is null, the second takes the
		    // starting index.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	if ( valueObjectID1 != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID1 );
		    	}
		    	if ( valueObjectID2 != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID2 );
		    	}
		    }    
		};
	    }
	
	/**
	 * Two object ID tests followed by an equality on an int column.
	 */
	public static BPMCondition twoObjectIDAndIntCondition(final String columnNameObjectID,
				final BPMObjectIDImpl valueObjectID,
				final String columnNameObjectID2,
				final BPMObjectIDImpl valueObjectID2,
				final String intColumnName,
				final int intValue) {
		
		return new BPMCondition(){
		    
		    // With A non-null, B null and int column N this yields "( (( A = ?))AND(( B IS NULL))
		    // AND N = ? )".
		    private final String conditionClause = new StringBuffer().append( "( (" ).append( getOIDClause( columnNameObjectID, valueObjectID ) ).append( ")" ).append( "AND" ).append( "(" ).append( getOIDClause( columnNameObjectID2, valueObjectID2 ) ).append(") AND ").append( intColumnName ).append( " = ? )").toString();
		    
		    private String getOIDClause( String columnNameObject, BPMObjectIDImpl valueObjectID ) {
		    	if ( valueObjectID != null ) {
		    		return new StringBuffer().append( "( " ).append( columnNameObject ).append( " = ?)" ).toString();
		    	}
				
		    	return new StringBuffer().append( "( " ).append( columnNameObject ).append( " IS NULL)" ).toString();
			}
		    
		    public String getConditionClause(){
			    return conditionClause;
		    }
		        
		    // The int is always bound last. Its index is the starting index plus the number of
		    // non-null IDs.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	if ( valueObjectID != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID );
		    	}
		    	if ( valueObjectID2 != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID2 );
		    	}
		    	preparedStatement.setInt(parameterInsertIndex++, intValue);
		    }    
		};
	}

	/**
	 * One object ID test combined with an int equality.
	 */
	public static BPMCondition objectIDAndIntCondition(final String columnNameObjectID,
				final BPMObjectIDImpl valueObjectID,
				final String intColumnName,
				final int intValue) {
		
		return new BPMCondition(){
		    
		    // With column A non-null and int column N this yields "( (( A = ?)) AND N = ? )". A
		    // null ID gives "( (( A IS NULL)) AND N = ? )".
		    private final String conditionClause = new StringBuffer().append( "( (" ).append( getOIDClause( columnNameObjectID, valueObjectID ) ).append( ")" ).append( " AND ").append( intColumnName ).append( " = ? )").toString();
		    
		    private String getOIDClause( String columnNameObject, BPMObjectIDImpl valueObjectID ) {
		    	if ( valueObjectID != null ) {
		    		return new StringBuffer().append( "( " ).append( columnNameObject ).append( " = ?)" ).toString();
		    	}
				
		    	return new StringBuffer().append( "( " ).append( columnNameObject ).append( " IS NULL)" ).toString();
			}
		    
		    public String getConditionClause(){
			    return conditionClause;
		    }
		        
		    // The int lands at the starting index when the ID is null, and at the next index
		    // otherwise.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	if ( valueObjectID != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID );
		    	}
		    	preparedStatement.setInt(parameterInsertIndex++, intValue);
		    }    
		};
	}
    
	/**
	 * Despite Or in the name, the two tests are joined with AND: firstColumn <= fromTime and
	 * secondColumn >= toTime.
	 */
	public static BPMCondition twoDateRangeOrCondition(final String firstColumn, final String secondColumn, final long fromTime, final long toTime) {
		
		return new BPMCondition(){
		    
	     // For columns S and E this yields "( (S <= ?)AND (E >= ?) )". With fromTime 100 and
	     // toTime 200, a row with S=50 and E=250 matches, but one with S=150 does not.
	     private final String conditionClause = new StringBuffer().append("( (").append(firstColumn).append(" <= ?)").append("AND").append(" (").append(secondColumn).append(" >= ?)").append(" )").toString();

		    public String getConditionClause(){
			    return conditionClause;
		    }
		        
		    // fromTime goes with the firstColumn placeholder and toTime with the secondColumn
		    // placeholder.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setLong(parameterInsertIndex++, fromTime);
		    	preparedStatement.setLong(parameterInsertIndex++, toTime);
		    }    
		};
	}
	
	/**
	 * The two-column time test from twoDateRangeOrCondition, followed by an object ID test.
	 */
	public static BPMCondition ObjectIDAndtwoDateRangeCondition(final String columnNameObjectID1,
			final BPMObjectIDImpl valueObjectID1,final String firstColumn, final String secondColumn, final long fromTime, final long toTime) {
		
		return new BPMCondition(){
		    
	     private final String conditionClause = new StringBuffer().append("( (((").append(firstColumn).append("<= ?) )").append(" AND ").append("( (").append(secondColumn).append(" >= ?)").append(" ))").append(" AND (").append( "(" ).append( getOIDClause(  columnNameObjectID1 , valueObjectID1 ) ).append( ")) )" ).toString();
	     private String getOIDClause( String columnNameObject, BPMObjectIDImpl valueObjectID ) {
		    	if ( valueObjectID != null ) {
		    		return new StringBuffer().append( "( " ).append( columnNameObject ).append( " = ?)" ).toString();
		    	}
				
		    	return new StringBuffer().append( "( " ).append( columnNameObject ).append( " IS NULL)" ).toString();
			}
	     
		    public String getConditionClause(){
			    return conditionClause;
		    }
		        
		    // Binds fromTime and toTime before the optional ID, following the clause order.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setLong(parameterInsertIndex++, fromTime);
		    	preparedStatement.setLong(parameterInsertIndex++, toTime);
		    	if ( valueObjectID1 != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID1 );
		    	}
		    }    
		};
	}
	

	/**
	 * The two-column time test followed by two object ID tests, each of which may be IS NULL.
	 */
	public static BPMCondition twoObjectIDAndtwoDateRangeOrCondition(final String columnNameObjectID1,
			final BPMObjectIDImpl valueObjectID1, final String columnNameObjectID2, final BPMObjectIDImpl valueObjectID2, final String firstColumn, final String secondColumn, final long fromTime, final long toTime) {
		
		return new BPMCondition(){
		    
	     // The placeholder order is fromTime, toTime, then the first ID and the second ID, each
	     // present only if non-null.
	     private final String conditionClause = new StringBuffer().append("( (((").append(firstColumn).append("<= ?) )").append(" AND ").append("( (").append(secondColumn).append(" >= ?)").append(" ))").append(" AND ( (").append( getOIDClause(  columnNameObjectID1 , valueObjectID1 ) ).append( ")" ).append( "AND" ).append( "(" ).append( getOIDClause( columnNameObjectID2, valueObjectID2 ) ).append(")) )").toString();
	     private String getOIDClause( String columnNameObject, BPMObjectIDImpl valueObjectID ) {
		    	if ( valueObjectID != null ) {
		    		return new StringBuffer().append( "( " ).append( columnNameObject ).append( " = ?)" ).toString();
		    	}
				
		    	return new StringBuffer().append( "( " ).append( columnNameObject ).append( " IS NULL)" ).toString();
			}
		    public String getConditionClause(){
			    return conditionClause;
		    }
		        
		    // The times always take the first two indexes. The IDs then fill whatever placeholders
		    // their null checks left in the text.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setLong(parameterInsertIndex++, fromTime);
		    	preparedStatement.setLong(parameterInsertIndex++, toTime);
		    	if ( valueObjectID1 != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID1 );
		    	}
		    	if ( valueObjectID2 != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID2 );
		    	}
		    }    
		};
	}

	/**
	 * Like the two-ID time condition, with an extra equality on an int column appended at the end.
	 */
	public static BPMCondition twoObjectIDAndtwoDateRangeAndTypeCondition(final String columnNameObjectID1,
			final BPMObjectIDImpl valueObjectID1, final String columnNameObjectID2, final BPMObjectIDImpl valueObjectID2, final String firstColumn, 
			final String secondColumn, final long fromTime, final long toTime, final String columnNameType, final int type) {
		
		return new BPMCondition(){
		    
	     // Placeholder order: fromTime, toTime, first ID (optional), second ID (optional), type.
	     // The type test is the last group before the closing parenthesis.
	     private final String conditionClause = new StringBuffer().append("( (((").append(firstColumn).append("<= ?) )").append(" AND ").append("( (").append(secondColumn).append(" >= ?)").append(" ))").append(" AND ( (").append( getOIDClause(  columnNameObjectID1 , valueObjectID1 ) ).append( ")" ).append( "AND" ).append( "(" ).append( getOIDClause( columnNameObjectID2, valueObjectID2 ) ).append("))").append(" AND (").append(columnNameType).append("= ?").append("))").toString();
	     private String getOIDClause( String columnNameObject, BPMObjectIDImpl valueObjectID ) {
		    	if ( valueObjectID != null ) {
		    		return new StringBuffer().append( "( " ).append( columnNameObject ).append( " = ?)" ).toString();
		    	}
				
		    	return new StringBuffer().append( "( " ).append( columnNameObject ).append( " IS NULL)" ).toString();
			}
		    public String getConditionClause(){
			    return conditionClause;
		    }
		        
		    // type is bound last. Its index is the starting index plus two plus the number of
		    // non-null IDs.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setLong(parameterInsertIndex++, fromTime);
		    	preparedStatement.setLong(parameterInsertIndex++, toTime);
		    	if ( valueObjectID1 != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID1 );
		    	}
		    	if ( valueObjectID2 != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID2 );
		    	}
		    	preparedStatement.setInt(parameterInsertIndex++, type);
		    }    
		};
	}
	
	/**
	 * The two-column time test plus an int equality, with no object ID.
	 */
	public static BPMCondition twoDateRangeAndIntCondition(final String firstColumn, final String secondColumn, final long fromTime, final long toTime, final String columnNameType, final int type) {
		
		return new BPMCondition(){
		 
	     // For columns S, E and N this yields "( (((S<= ?) ) AND ( (E >= ?) )) AND (N= ?))".
	     private final String conditionClause = new StringBuffer().append("( (((").append(firstColumn).append("<= ?) )").append(" AND ").append("( (").append(secondColumn).append(" >= ?)").append(" ))").append(" AND (").append(columnNameType).append("= ?").append("))").toString();
	     
		    public String getConditionClause(){
			    return conditionClause;
		    }
		        
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setLong(parameterInsertIndex++, fromTime);
		    	preparedStatement.setLong(parameterInsertIndex++, toTime);
		    	preparedStatement.setInt(parameterInsertIndex++, type);
		    }    
		};
	}


	/**
	 * The two-column time test, an int equality and an inclusive range on a double column.
	 */
	public static BPMCondition twoDateRangeAndIntAndDoubleRangeCondition(final String firstColumn, final String secondColumn,
			final long fromTime, final long toTime, final String columnNameInt, final int intValue,
			final String columnNameDouble, final double minDoubleValue, final double maxDoubleValue ) {
		
		return new BPMCondition(){
		 
	     // columnNameDouble appears twice, once with >= for the minimum and once with <= for the
	     // maximum. A row with value 2.5 matches bounds 1.0 and 3.0.
	     private final String conditionClause = new StringBuffer().append("( (((").append(firstColumn).append("<= ?) )").append(" AND ").append("( (").append(secondColumn).append(" >= ?)").append(" ))").append(" AND (").append(columnNameInt).append("= ?").append(")").append("  AND (").append(columnNameDouble).append(">= ?").append(")").append("  AND (").append(columnNameDouble).append("<= ?").append(")").append(")").toString();

	     
		    public String getConditionClause(){
			    return conditionClause;
		    }
		        
		    // Five placeholders, bound as fromTime, toTime, intValue, minDoubleValue and
		    // maxDoubleValue.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setLong(parameterInsertIndex++, fromTime);
		    	preparedStatement.setLong(parameterInsertIndex++, toTime);
		    	preparedStatement.setInt(parameterInsertIndex++, intValue);
		    	preparedStatement.setDouble(parameterInsertIndex++, minDoubleValue);
		    	preparedStatement.setDouble(parameterInsertIndex++, maxDoubleValue);
		    }    
		};
	}
	
	/**
	 * Same as the double-range condition, with an object ID test appended as the final group.
	 */
	public static BPMCondition OIDAndtwoDateRangeAndIntAndDoubleRangeCondition(
			final String columnNameObjectID1, final BPMObjectIDImpl valueObjectID1,
			final String firstColumn, final String secondColumn, final long fromTime, final long toTime,
			final String columnNameInt, final int intValue,  final String columnNameDouble, final double minDoubleValue, final double maxDoubleValue) {
		
		return new BPMCondition(){
		    
	     // The ID test comes after the double range, so it is the sixth placeholder when present.
	     private final String conditionClause = new StringBuffer().append("( (((").append(firstColumn).append("<= ?) )").append(" AND ").append("( (").append(secondColumn).append(" >= ?)").append(" ))").append(" AND (").append(columnNameInt).append("= ?").append(")").append("  AND (").append(columnNameDouble).append(">= ?").append(")").append("  AND (").append(columnNameDouble).append("<= ?").append(")").append(" AND  (").append( getOIDClause(  columnNameObjectID1 , valueObjectID1 ) ).append( ")" ).append( ")" ).toString();
	     private String getOIDClause( String columnNameObject, BPMObjectIDImpl valueObjectID ) {
		    	if ( valueObjectID != null ) {
		    		return new StringBuffer().append( "( " ).append( columnNameObject ).append( " = ?)" ).toString();
		    	}
				
		    	return new StringBuffer().append( "( " ).append( columnNameObject ).append( " IS NULL)" ).toString();
			}
		    public String getConditionClause(){
			    return conditionClause;
		    }
		        
		    // The five fixed values are bound first. The ID is bound at the sixth index only when
		    // it is non-null.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setLong(parameterInsertIndex++, fromTime);
		    	preparedStatement.setLong(parameterInsertIndex++, toTime);
		    	preparedStatement.setInt(parameterInsertIndex++, intValue);
		    	preparedStatement.setDouble(parameterInsertIndex++, minDoubleValue);
		    	preparedStatement.setDouble(parameterInsertIndex++, maxDoubleValue);
		    	if ( valueObjectID1 != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID1 );
		    	}
		    }    
		};
	}
	
	/**
	 * The two-column time test, an int equality and an object ID test, ordered by firstColumn.
	 */
	public static BPMCondition OIDAndtwoDateRangeAndIntCondition(
			final String columnNameObjectID1, final BPMObjectIDImpl valueObjectID1,
			final String firstColumn, final String secondColumn, final long fromTime, final long toTime,
			final String columnNameInt, final int intValue, final String orderType) {
		
		return new BPMCondition(){
		    
	     // orderType is appended as given after ORDER BY firstColumn, for example "ASC" or "DESC".
	     // The text must therefore end the WHERE clause.
	     private final String conditionClause = new StringBuffer().append("( (((").append(firstColumn).append("<= ?) )").append(" AND ").append("( (").append(secondColumn).append(" >= ?)").append(" ))").append(" AND (").append(columnNameInt).append("= ?").append(")").append(" AND  (").append( getOIDClause(  columnNameObjectID1 , valueObjectID1 ) ).append( ")" ).append( ")" )
	     .append( " ORDER BY " ).append( firstColumn ).append( " " ).append( orderType ).toString();
	     
	     private String getOIDClause( String columnNameObject, BPMObjectIDImpl valueObjectID ) {
		    	if ( valueObjectID != null ) {
		    		return new StringBuffer().append( "( " ).append( columnNameObject ).append( " = ?)" ).toString();
		    	}
				
		    	return new StringBuffer().append( "( " ).append( columnNameObject ).append( " IS NULL)" ).toString();
			}
		    public String getConditionClause(){
			    return conditionClause;
		    }
		        
		    // Binds fromTime, toTime and intValue, then the ID when present, matching the clause
		    // from left to right.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setLong(parameterInsertIndex++, fromTime);
		    	preparedStatement.setLong(parameterInsertIndex++, toTime);
		    	preparedStatement.setInt(parameterInsertIndex++, intValue);
		    	if ( valueObjectID1 != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID1 );
		    	}
		    }    
		};
	}

	/**
	 * An int equality, an inclusive double range and an object ID test, with no time columns.
	 */
	public static BPMCondition OIDAndIntAndDoubleRangeCondition(
			final String columnNameObjectID1, final BPMObjectIDImpl valueObjectID1,
			final String columnNameInt, final int intValue,  final String columnNameDouble,
			final double minDoubleValue, final double maxDoubleValue) {
		
		return new BPMCondition(){
		    
	     private final String conditionClause = new StringBuffer().append("((")
	     	.append(columnNameInt).append("= ?")
	     	.append(")").append("  AND (")
	     	.append(columnNameDouble).append(">= ?").append(")")
	     	.append("  AND (").append(columnNameDouble).append("<= ?").append(")")
	     	.append(" AND  (").append( getOIDClause(  columnNameObjectID1 , valueObjectID1 ) ).append( ")" ).append( ")" ).toString();
	     private String getOIDClause( String columnNameObject, BPMObjectIDImpl valueObjectID ) {
		    	if ( valueObjectID != null ) {
		    		return new StringBuffer().append( "( " ).append( columnNameObject ).append( " = ?)" ).toString();
		    	}
				
		    	return new StringBuffer().append( "( " ).append( columnNameObject ).append( " IS NULL)" ).toString();
			}
		    public String getConditionClause(){
			    return conditionClause;
		    }
		        
		    // The int, minimum and maximum take three indexes in a row. The ID follows only when
		    // it is non-null.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setInt(parameterInsertIndex++, intValue);
		    	preparedStatement.setDouble(parameterInsertIndex++, minDoubleValue);
		    	preparedStatement.setDouble(parameterInsertIndex++, maxDoubleValue);
		    	if ( valueObjectID1 != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID1 );
		    	}
		    }    
		};
	}
	
	/**
	 * A lone ID test, but for the portal ObjectID type rather than BPMObjectIDImpl.
	 */
	public static BPMCondition objectIDValueCondition(
			final String columnNameObjectID,
			final ObjectID value ){
		return new BPMCondition(){
			private final String conditionClause = getOIDClause();
			public String getConditionClause(){
			    return conditionClause;
		    }
			private String getOIDClause() {
		    	if ( value != null ) {
		    		return new StringBuffer().append( "( " ).append(
		    				columnNameObjectID ).append( " = ?)" ).toString();
		    	}else{
		    		return new StringBuffer().append( "( " ).append(
		    				columnNameObjectID ).append( " is null)" ).toString();
		    	}
			}
		    // Uses writeWPSObjectID instead of writeObjectID because value is a plain ObjectID. A
		    // null value binds nothing, matching the "is null" text.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	if ( value != null ) {
		    		BPMMapping.writeWPSObjectID( preparedStatement, parameterInsertIndex++, value );
		    	}
		    }
		};
	}
	
	/**
	 * A lone ID test on a BPMObjectIDImpl: "( C = ?)" for a value and "( C is null)" for null.
	 */
	public static BPMCondition OIDValueCondition(
			final String columnNameObjectID,
			final BPMObjectIDImpl value) {
		return new BPMCondition(){
			
			private final String conditionClause = getOIDClause();
		    
			public String getConditionClause(){
			    return conditionClause;
		    }
	         
			private String getOIDClause() {
		    	if ( value != null ) {
		    		return new StringBuffer().append( "( " ).append(
		    				columnNameObjectID ).append( " = ?)" ).toString();
		    	}else{
		    		return new StringBuffer().append( "( " ).append(
		    				columnNameObjectID ).append( " is null)" ).toString();
		    	}
			}
		    
		    // Binds at most one parameter. When value is null the index is left unused for the
		    // next condition.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	if ( value != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, value );
		    	}
		    }    
		    
		};
	}
	
	/**
	 * The same text as OIDAndtwoDateRangeAndIntCondition, but with no ORDER BY, so it can be
	 * combined with further conditions.
	 */
	public static BPMCondition OIDAndtwoDateRangeAndIntAndNoOrderCondition(
			final String columnNameObjectID1, final BPMObjectIDImpl valueObjectID1,
			final String firstColumn, final String secondColumn, final long fromTime, final long toTime,
			final String columnNameInt, final int intValue) {
		
		return new BPMCondition(){
		    
	     // Placeholder order: fromTime, toTime, intValue, then the optional ID.
	     private final String conditionClause = new StringBuffer().append("( (((").append(firstColumn).append("<= ?) )").append(" AND ").append("( (").append(secondColumn).append(" >= ?)").append(" ))").append(" AND (").append(columnNameInt).append("= ?").append(")").append(" AND  (").append( getOIDClause(  columnNameObjectID1 , valueObjectID1 ) ).append( ")" ).append( ")" ).toString();
	     
	     private String getOIDClause( String columnNameObject, BPMObjectIDImpl valueObjectID ) {
		    	if ( valueObjectID != null ) {
		    		return new StringBuffer().append( "( " ).append( columnNameObject ).append( " = ?)" ).toString();
		    	}
				
		    	return new StringBuffer().append( "( " ).append( columnNameObject ).append( " IS NULL)" ).toString();
			}
		    public String getConditionClause(){
			    return conditionClause;
		    }
		        
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setLong(parameterInsertIndex++, fromTime);
		    	preparedStatement.setLong(parameterInsertIndex++, toTime);
		    	preparedStatement.setInt(parameterInsertIndex++, intValue);
		    	if ( valueObjectID1 != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID1 );
		    	}
		    }    
		};
	}
	
	/**
	 * The two-column time test, two int equalities and an object ID test.
	 */
	public static BPMCondition OIDAndtwoDateRangeAndIntAndIntCondition(
			final String columnNameObjectID1, final BPMObjectIDImpl valueObjectID1,
			final String firstColumn, final String secondColumn, final long fromTime, final long toTime,
			final String columnNameInt1, final int intValue1, final String columnNameInt2, final int intValue2) {
		
		return new BPMCondition(){
		    
	     // Placeholder order: fromTime, toTime, intValue1, intValue2, then the optional ID as the
	     // last group.
	     private final String conditionClause = new StringBuffer().append("( (((").append(firstColumn).append("<= ?) )").append(" AND ").append("( (").append(secondColumn).append(" >= ?)").append(" ))").append(" AND (").append(columnNameInt1).append("= ?").append(")").append(" AND (").append(columnNameInt2).append(" = ?)").append(" AND  (").append( getOIDClause(  columnNameObjectID1 , valueObjectID1 ) ).append( ")" ).append( ")" ).toString();
	     
	     private String getOIDClause( String columnNameObject, BPMObjectIDImpl valueObjectID ) {
		    	if ( valueObjectID != null ) {
		    		return new StringBuffer().append( "( " ).append( columnNameObject ).append( " = ?)" ).toString();
		    	}
				
		    	return new StringBuffer().append( "( " ).append( columnNameObject ).append( " IS NULL)" ).toString();
			}
		    public String getConditionClause(){
			    return conditionClause;
		    }
		        
		    // The four fixed values take indexes i through i+3. The ID, if present, takes i+4.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setLong(parameterInsertIndex++, fromTime);
		    	preparedStatement.setLong(parameterInsertIndex++, toTime);
		    	preparedStatement.setInt(parameterInsertIndex++, intValue1);
		    	preparedStatement.setInt(parameterInsertIndex++,  intValue2);
		    	if ( valueObjectID1 != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID1 );
		    	}
		    }    
		};
	}
	
	/**
	 * Excludes one long value, requires an int value and applies the two-column time test.
	 * getWhereClause can then cap the result at n rows on DB2.
	 */
	public static BPMCondition LongAndtwoTimeRangeAndIntConditionAndFetchPreviousN( final String longColumn,final long longValue,
			final String timeColumnFirst, final String timeColumnSecond, final long startTime,
			final long endTime, final String intColumn, final int intValue, final int n ) {
		
		return new BPMCondition(){
		    
			// For columns L, N, S and E this yields "((L <> ?)  AND  ( N = ?) AND (S <= ?) AND
			// (E>=?))". The int test comes before the times, unlike the time-first conditions
			// above.
			private String conditionClause = new StringBuffer()
			     .append( "((" ).append( longColumn ).append( " <> ?) " ) 
			     .append( " AND " )
			     .append( " ( " ).append( intColumn ).append( " = ?)" )
			     .append( " AND (" ).append( timeColumnFirst ).append( " <= ?" ).append(')')
			     .append( " AND  (" ).append( timeColumnSecond ).append( ">=?))" ).toString();
		    
		    public String getConditionClause(){
			    return conditionClause;
		    }
		       
		    // Builds the whole WHERE text itself so the row limit can go after the condition. The
		    // limit is added only for the three DB2 variants that BPMDataStore reports.
		    public String getWhereClause() {
		    	String sql =new StringBuffer().append( "WHERE " ).append( getConditionClause() ).toString();
				if ( BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2 || BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ISERIES ||  BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ZOS ) {
					// n=5 appends " FETCH FIRST 5 ROWS ONLY" and n=1 appends the singular " FETCH
					// FIRST 1 ROW ONLY". n of 0 or less adds no limit. Other DBMS values never get
					// a limit.
					if ( n > 1 ) {
						sql = new StringBuffer().append( sql ).append( " FETCH FIRST " ).append( n ).append( " ROWS ONLY" ).toString();
					} else if ( n == 1 ) {
						sql = new StringBuffer().append( sql ).append( " FETCH FIRST " ).append( n ).append( " ROW ONLY" ).toString();
					}
				}
		    	
		    	return sql;
		       }
		   
		    // Binds longValue, intValue, startTime and endTime, the same order as the clause puts
		    // its tests.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setLong(parameterInsertIndex++, longValue);
		    	preparedStatement.setInt(parameterInsertIndex++, intValue );
		    	preparedStatement.setLong(parameterInsertIndex++, startTime);
		    	preparedStatement.setLong(parameterInsertIndex++, endTime);
		    }    
		};
	}
	
	/**
	 * A single strict greater-than test on a long column.
	 */
	public static BPMCondition greaterLongValueCondition( final String columnName,final long value ){
		
		return new BPMCondition(){
	    
			private final String conditionClause = new StringBuffer().append( "( " ).append( columnName ).append( " > ? )" ).toString();
	    
			public String getConditionClause(){
				return conditionClause;
			}
	        
			public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
				// There is only one placeholder, so the value goes straight to the given index and
				// the index is not advanced.
				preparedStatement.setLong(parameterInsertIndex, value);
			}    
		};
	}
	
	/**
	 * Selects rows after fromTime that match the objective ID, ordered by time. On DB2 the result
	 * is limited to the first row.
	 */
	public static BPMCondition fetchFirstByObjectiveOIDAndTimeAndOrderByTimeCondition(final String timeColumn,final long fromTime, 
			final String objectiveOIDColumn, final  BPMObjectIDImpl objective_OID) {
		return new BPMCondition(){
			// Rebuilt on each call. Unlike the other clauses here it has no outer parentheses: "(
			// T > ?) AND ( O = ?)".
			public String getConditionClause(){
			 return new StringBuffer().append( "( " ).append( timeColumn ).append( " > ?) AND " )
			 	.append( getOIDClause() ).toString();
		    }
			private String getOIDClause() {
		    	if ( objective_OID != null ) {
		    		return new StringBuffer().append( "( " ).append(
		    			objectiveOIDColumn ).append( " = ?)" ).toString();
		    	}
		    	return new StringBuffer().append( "( " ).append(
		    			objectiveOIDColumn ).append( " is null)" ).toString();
			}
			// Produces "WHERE <condition> ORDER BY <timeColumn>", which sorts ascending by SQL
			// default. On DB2 " FETCH FIRST 1 ROW ONLY" is added, so only the earliest qualifying
			// row comes back.
			public String getWhereClause() {
		    	String where = new StringBuffer().append( "WHERE " ).append(
		    		getConditionClause() ).append( " ORDER BY " ).append( timeColumn ).toString();
				if ( BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2 || BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ISERIES || BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ZOS ) {
					where = new StringBuffer().append(where).append(" FETCH FIRST 1 ROW ONLY").toString();
				}
				return where;
			}
		    // fromTime takes the starting index. The ID follows only when non-null, matching the
		    // IS NULL choice made in getOIDClause.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setLong(parameterInsertIndex++, fromTime);
		    	if ( objective_OID != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, objective_OID );
		    	}
		    }
		};
	}
	
	/**
	 * Like LongAndtwoTimeRangeAndIntConditionAndFetchPreviousN, with a second int equality before
	 * the time tests.
	 */
	public static BPMCondition LongAndtwoTimeRangeAndtwoIntConditionAndFetchPreviousN( final String longColumn,final long longValue,
			final String timeColumnFirst, final String timeColumnSecond, final long startTime,
			final long endTime, final String intColumnFirst, final int intColumnValueFirst,
			final String intColumnSecond, final int intColumnValueSecond,
			final int n ) {
		
		return new BPMCondition(){
		    
			// Placeholder order: the long exclusion, first int, second int, start time, end time.
			private String conditionClause = new StringBuffer()
			     .append( "((" ).append( longColumn ).append( " <> ?) " ) 
			     .append( " AND " )
			     .append( " ( " ).append( intColumnFirst ).append( " = ?)" )
			     .append( " AND " )
			     .append( " ( " ).append( intColumnSecond ).append( " = ?)" )
			     .append( " AND (" ).append( timeColumnFirst ).append( " <= ?" ).append(')')
			     .append( " AND  (" ).append( timeColumnSecond ).append( ">=?))" ).toString();
		    
		    public String getConditionClause(){
			    return conditionClause;
		    }
		       
		    // Uses the same DB2-only row limit as the single-int variant: ROWS for n above 1, ROW
		    // for n equal to 1, and nothing for n of 0 or less.
		    public String getWhereClause() {
		    	String sql =new StringBuffer().append( "WHERE " ).append( getConditionClause() ).toString();
				if ( BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2 || BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ISERIES || BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ZOS) {
					if ( n > 1 ) {
						sql = new StringBuffer().append( sql ).append( " FETCH FIRST " ).append( n ).append( " ROWS ONLY" ).toString();
					} else if ( n == 1 ) {
						sql = new StringBuffer().append( sql ).append( " FETCH FIRST " ).append( n ).append( " ROW ONLY" ).toString();
					}
				}
		    	
		    	return sql;
		       }
		   
		    // Five bindings in clause order. The two int values sit between the long and the two
		    // times.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setLong(parameterInsertIndex++, longValue);
		    	preparedStatement.setInt(parameterInsertIndex++, intColumnValueFirst );
		    	preparedStatement.setInt(parameterInsertIndex++, intColumnValueSecond );
		    	preparedStatement.setLong(parameterInsertIndex++, startTime);
		    	preparedStatement.setLong(parameterInsertIndex++, endTime);
		    }    
		};
	}
	
	/**
	 * The two-column time test, an int equality, an object ID test and an optional IN list built
	 * from a collection of Integer values.
	 */
	public static BPMCondition OIDAndtwoTimeRangeAndIntAndCollectionCondition(final String columnNameObjectID1, final BPMObjectIDImpl valueObjectID1,
			final String timeColumnFirst, final String timeColumnSecond, final long startTime,
			final long endTime, final String intColumnFirst, final int intColumnValueFirst, 
			final String collectionColumn, final Collection collectionValue ) {
		
		return new BPMCondition(){
		    
			// The IN list is written directly into the text as literals, not placeholders, so
			// fillCondition binds nothing for it. The collection is read only once, when the
			// object is created.
			private String conditionClause = new StringBuffer()
			     .append( "( (((" ).append( timeColumnFirst ).append( "<= ?) )" ).append( " AND " )
			     .append( "( (" ).append( timeColumnSecond ).append( " >= ?)" ).append( " ))" )
			     .append( " AND (" ).append( intColumnFirst ).append( "= ?" ).append( ")" )
                 .append( " AND  (" ).append( getOIDClause( columnNameObjectID1, valueObjectID1 ) ).append( ")" ).append(getCollectionClause(collectionColumn,collectionValue)).append( ")" ).toString();
		    
    		private String getOIDClause( String columnNameObject, BPMObjectIDImpl valueObjectID ) {
    	    	if ( valueObjectID != null ) {
    	    		return new StringBuffer().append( "( " ).append( columnNameObject ).append( " = ?)" ).toString();
    	    	}
    			
    	    	return new StringBuffer().append( "( " ).append( columnNameObject ).append( " IS NULL)" ).toString();
    		}
    		// collection must be non-null, because size() is called on it. Each element must be an
    		// Integer, or the cast throws ClassCastException.
    		private String getCollectionClause(String columnName, Collection valueInts) {
    			// An empty collection adds no IN test, so the condition ends right after the ID
    			// group.
    			if(valueInts.size() == 0){
    				return "";
    			}
    			// A single element gives "AND (C in (7))", skipping the comma handling below.
    			if(valueInts.size() == 1){
    				int value = ((Integer)valueInts.iterator().next()).intValue();
    				return new StringBuffer().append( "AND (" ).append( columnName ).append( " in (" ).append( value ).append( "))" ).toString(); 
    			}
    			// Each element is appended followed by a comma. For {3, 5} this builds "AND (C in
    			// (3,5,".
    			String str = new StringBuffer().append( "AND (" ).append( columnName ).append( " in (" ).toString();
    			for(Iterator iterator = valueInts.iterator(); iterator.hasNext();){
    				int value =((Integer)iterator.next()).intValue();
    				str = new StringBuffer().append( str ).append( value ).append( "," ).toString();
    			}
    			// Dropping the last character removes the trailing comma, so "AND (C in (3,5,"
    			// becomes "AND (C in (3,5))".
    			return new StringBuffer().append( str.substring( 0, str.length() - 1 ) ).append( "))" ).toString();
    		}
    		public String getConditionClause(){
    			return conditionClause;
    		}
		   
		    // Only four placeholders can exist: the two times, the int and the optional ID. The IN
		    // values are already in the text.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setLong(parameterInsertIndex++, startTime);
		    	preparedStatement.setLong(parameterInsertIndex++, endTime);
		    	preparedStatement.setInt(parameterInsertIndex++, intColumnValueFirst );
		    	if ( valueObjectID1 != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID1 );
		    	}
		    }    
		};
	}

	
	/**
	 * Same layout as the FetchPreviousN variant without the row limit: both int columns are
	 * tested, and their values are bound second and third.
	 */
	public static BPMCondition LongAndtwoTimeRangeAndtwoIntCondition( final String longColumn,final long longValue,
			final String timeColumnFirst, final String timeColumnSecond, final long startTime,
			final long endTime, final String intColumnFirst, final int intColumnValueFirst,
			final String intColumnSecond, final int intColumnValueSecond) {
		
		return new BPMCondition(){
		    
			// For columns L, N1, N2, S and E this yields "((L <> ?)  AND  ( N1 = ?)  AND  ( N2 =
			// ?) AND (S <= ?) AND  (E>=?))".
			private String conditionClause = new StringBuffer()
			     .append( "((" ).append( longColumn ).append( " <> ?) " ) 
			     .append( " AND " )
			     .append( " ( " ).append( intColumnFirst ).append( " = ?)" )
			     .append( " AND " )
			     .append( " ( " ).append( intColumnSecond ).append( " = ?)" )
			     .append( " AND" )
			     .append( " (" ).append( timeColumnFirst ).append( " <= ?" ).append(')')
			     .append( " AND  (" ).append( timeColumnSecond ).append( ">=?))" ).toString();
		    
		    public String getConditionClause(){
			    return conditionClause;
		    }
		       
		   
		    // Binds the long, both ints, then the start and end times, exactly in clause order.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setLong(parameterInsertIndex++, longValue);
		    	preparedStatement.setInt(parameterInsertIndex++, intColumnValueFirst );
		    	preparedStatement.setInt(parameterInsertIndex++, intColumnValueSecond );
		    	preparedStatement.setLong(parameterInsertIndex++, startTime);
		    	preparedStatement.setLong(parameterInsertIndex++, endTime);
		    }    
		};
	}
	
	/**
	 * A long exclusion, one int equality and the two-column time test, with no row limit.
	 */
	public static BPMCondition LongAndtwoTimeRangeAndIntCondition( final String longColumn,final long longValue,
			final String timeColumnFirst, final String timeColumnSecond, final long startTime,
			final long endTime, final String intColumnFirst, final int intColumnValueFirst ) {
		
		return new BPMCondition(){
		    
			// For columns L, N, S and E this yields "((L <> ?)  AND  ( N = ?) AND (S <= ?) AND
			// (E>=?))".
			private String conditionClause = new StringBuffer()
			     .append( "((" ).append( longColumn ).append( " <> ?) " ) 
			     .append( " AND " )
			     .append( " ( " ).append( intColumnFirst ).append( " = ?)" )
			     .append( " AND (" ).append( timeColumnFirst ).append( " <= ?" ).append(')')
			     .append( " AND  (" ).append( timeColumnSecond ).append( ">=?))" ).toString();
		    
		    public String getConditionClause(){
			    return conditionClause;
		    }
		       
		   
		    // Binds longValue, the int, startTime and endTime, in that order.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setLong(parameterInsertIndex++, longValue);
		    	preparedStatement.setInt(parameterInsertIndex++, intColumnValueFirst );
		    	preparedStatement.setLong(parameterInsertIndex++, startTime);
		    	preparedStatement.setLong(parameterInsertIndex++, endTime);
		    }    
		};
	}

	/**
	 * Matches rows where both int columns equal their given values.
	 */
	public static BPMCondition twoIntValuesCondition(final String columnNameInt1,
				final int intValue1, final String columnNameInt2, final int intValue2) {
		
		return new BPMCondition(){
		    
		    // For columns A and B this yields "( (A = ?) AND (B= ? ))".
		    private final String conditionClause = new StringBuffer().append("( (").
		    	append(columnNameInt1).append(" = ?)").append(" AND ").
		    	append('(').append(columnNameInt2).append("= ? ))").toString();
		    
		    public String getConditionClause(){
			    return conditionClause;
		    }
		        
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	preparedStatement.setInt(parameterInsertIndex++, intValue1);
		    	preparedStatement.setInt(parameterInsertIndex++, intValue2);
		    }    
		};
	}
	
	/**
	 * An object ID test followed by two int equalities.
	 */
	public static BPMCondition objectIDAndTwoIntCondition(final String columnNameObjectID1,
			final BPMObjectIDImpl valueObjectID1,
			final String columnNameInt1, final int intValue1, final String columnNameInt2, final int intValue2) {
		
		return new BPMCondition(){
		    
		    // With a null ID and columns I, A and B this yields "( (( I IS NULL)) AND (A = ?)  AND
		    // (B= ? ))", leaving only the two int placeholders.
		    private final String conditionClause = new StringBuffer().append("( (").
		    	append(getOIDClause( columnNameObjectID1, valueObjectID1 )).append(")").
		    	append(" AND ").
		    	append('(').append(columnNameInt1).append(" = ?) ").
		    	append(" AND ").
		    	append('(').append(columnNameInt2).append("= ? ))").toString();
		    
		    private String getOIDClause( String columnNameObject, BPMObjectIDImpl valueObjectID ) {
		    	if ( valueObjectID != null ) {
		    		return new StringBuffer().append( "( " ).append( columnNameObject ).append( " = ?)" ).toString();
		    	}
				
		    	return new StringBuffer().append( "( " ).append( columnNameObject ).append( " IS NULL)" ).toString();
			}
		    
		    public String getConditionClause(){
			    return conditionClause;
		    }
		        
		    // The ints follow the ID. If the ID is null they take the starting index and the one
		    // after it.
		    public void fillCondition(PreparedStatement preparedStatement, int parameterInsertIndex) throws SQLException {
		    	if ( valueObjectID1 != null ) {
		    		BPMMapping.writeObjectID( preparedStatement, parameterInsertIndex++, valueObjectID1 );
		    	}
		    	preparedStatement.setInt(parameterInsertIndex++, intValue1);
		    	preparedStatement.setInt(parameterInsertIndex++, intValue2);
		    }    
		};
	}
	
	
}

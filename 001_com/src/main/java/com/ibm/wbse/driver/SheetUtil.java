/*
 * Static helpers that turn an ODS table tree of ODSDocElement nodes into flat position indexes and
 * edit that tree in place. buildRowIndex and BuildColumnIndex walk a table's children and nested
 * groups and add one list entry per repeated row or column, so list slot n holds the element that
 * covers position n. getCellForRead and getCellForWrite find a cell in a row by adding up child
 * weights. The write path appends blank cells or splits a repeated cell through solidifyCell.
 * solidifyRow, createEndingRows and expandRows change the tree and the caller's row or column list
 * together, so the indexes stay aligned with the tree.
 */
package com.ibm.wbse.driver;

import com.ibm.wbse.driver.elements.ODSDocElement;
import com.ibm.wbse.driver.elements.ODSDocElementImpl;

import java.util.List;

import org.xml.sax.helpers.AttributesImpl;

public class SheetUtil 
{	
	/**
	 * Fill the indicated list with a reference to each row in the Ods document.  Expand
	 * any multiply repeated rows.
	 */
	protected static void buildRowIndex(ODSDocElement root, List rowList)
	{
		// A null root leaves rowList unchanged. Only direct children named table:table-row or
		// table:table-row-group are indexed, and any other child is skipped. For example, a row
		// repeated 3 times followed by a plain row gives [r1, r1, r1, r2].
		if (root != null) 
		{
			List rows = root.getChildren();
			
			if(rows != null && rows.size() > 0)
			{
				for(int rowx = 0; rowx < rows.size(); ++rowx)
				{
					ODSDocElement row = (ODSDocElement)rows.get(rowx);
					
					if("table:table-row".equals(row.getQName())) 
					{
						addRows(row, rowList);
					}
					else if("table:table-row-group".equals(row.getQName())) 
					{
						addRowGroups(row, rowList);
					}
				}
			}
		}	
	}	
	
	/**
	 * Recurses through nested groups in document order, so rows inside a group take their slots
	 * between the rows around the group.
	 */
	protected static void addRowGroups(ODSDocElement row, List rowList)
	{
		List nestedRows = row.getChildren();
		if(nestedRows != null && nestedRows.size() > 0)
		{
			for(int rowx = 0; rowx < nestedRows.size(); ++rowx)
			{
				ODSDocElement nestedRow = (ODSDocElement)nestedRows.get(rowx);
				if("table:table-row".equals(nestedRow.getQName())) 
				{
					addRows(nestedRow, rowList);
				}
				else if("table:table-row-group".equals(nestedRow.getQName())) 
				{
					addRowGroups(nestedRow, rowList);
				}				
			}
		}
	}
	
	protected static void addRows(ODSDocElement row, List rowList)
	{
		// A missing count means one row. A parsed count from 1 to 10000 adds that many references
		// to the same element. Zero, a negative count, a count above 10000 or text that does not
		// parse adds no entry, so the rows that follow take lower slots than their place in the
		// document.
		String nStr = row.getAttribute("table:number-rows-repeated");
		if(nStr != null){
			try{
				int ni = Integer.parseInt(nStr);
				if(ni > 10000)//More than 10,000 creates large amounts of empty rows.
				{
					//Ignore crazy table:number-rows-repeated values
					return;
				}
				while(ni > 0){
					rowList.add(row);
					--ni;
				}
			}
			catch(Exception ex){
			}
		}
		else
		{
			//add the first occurance to the index
			rowList.add(row);
		}
	}


	/**
	 * Fill the indicated list with a reference to each column in the Ods document.  Expand
	 * any multiply repeated columns.
	 */
	protected static void BuildColumnIndex(ODSDocElement root, List colList)
	{
		// Same walk as buildRowIndex, over table:table-column elements and column groups.
		if (root != null) 
		{
			List colElements = root.getChildren();
			
			if(colElements != null && colElements.size() > 0)
			{
				for(int colx = 0; colx < colElements.size(); ++colx)
				{
					ODSDocElement col = (ODSDocElement)colElements.get(colx);
					
					if("table:table-column".equals(col.getQName())) 
					{
						addColumns(col, colList);
					}
					else if("table:table-column-group".equals(col.getQName())) 
					{
						addColumnGroups(col, colList);
					}
				}
			}
		}	
	}	
	
	/**
	 * Mirrors addRows with table:number-columns-repeated. An absent count adds one entry, a count
	 * from 1 to 10000 adds that many, and anything else adds none.
	 */
	protected static void addColumns(ODSDocElement col, List colList)
	{
		String nStr = col.getAttribute("table:number-columns-repeated");
		if(nStr != null){
			try{
				int ni = Integer.parseInt(nStr);
				if(ni > 10000)//More than 10,000 creates large amounts of empty columns.
				{
					//Ignore crazy table:number-columns-repeated values
					return;
				}
				while(ni > 0){
					colList.add(col);
					--ni;
				}
			}
			catch(Exception ex){
			}
		}
		else
		{
			//add the first occurance to the index
			colList.add(col);
		}
	}

	protected static void addColumnGroups(ODSDocElement col, List colList)
	{
		List nestedCols = col.getChildren();
		if(nestedCols != null && nestedCols.size() > 0)
		{
			for(int colx = 0; colx < nestedCols.size(); ++colx)
			{
				ODSDocElement nestedCol = (ODSDocElement)nestedCols.get(colx);
				if("table:table-column".equals(nestedCol.getQName())) 
				{
					addColumns(nestedCol, colList);
				}
				else if("table:table-column-group".equals(nestedCol.getQName())) 
				{
					addColumnGroups(nestedCol, colList);
				}				
			}
		}
	}
	
	/**
	 * Builds a row with the given style that holds one cell repeated repeat times, so one element
	 * stands for a blank row repeat cells wide. The count is written even when repeat is 1.
	 */
	protected static ODSDocElement createEmptyRow(String styleAttribute, int repeat)
	{
		//create an empty cell
		ODSDocElement cell = new ODSDocElementImpl();
		cell.setQName("table:table-cell");	
		AttributesImpl attrs = new AttributesImpl();
		attrs.addAttribute(null, null, "table:number-columns-repeated", "string", "" + repeat);
		cell.setAttributes(attrs);		
		
		//create a row
		ODSDocElement emptyRow = new ODSDocElementImpl();
		emptyRow.setQName("table:table-row");
		AttributesImpl attrs2 = new AttributesImpl();
		attrs2.addAttribute(null, null, "table:style-name", "string", styleAttribute);
		emptyRow.setAttributes(attrs2);
		cell.setParent(emptyRow);
		
		emptyRow.addChild(cell);
			
		return emptyRow;
	}

	protected static ODSDocElement createEmptyCell()
	{
		//create an empty cell
		ODSDocElement emptyCell = new ODSDocElementImpl();
		emptyCell.setQName("table:table-cell");	
	
		return emptyCell;
	}
	
	/**
	 * Sums getWeight() over the direct children, so cells weighing 1, 3 and 1 give 5. A null node,
	 * or one without children, gives 0.
	 */
	protected static int getItemCount(ODSDocElement node)
	{
		int size = 0;
		
		if(node != null)
		{
			List subNodes = node.getChildren();
			if(subNodes != null)
			{
				for(int i = 0; i < subNodes.size(); ++i)
				{
					ODSDocElement subNode = (ODSDocElement)subNodes.get(i);
					size += subNode.getWeight();
				}
			}
		}
		
		return size;
	}

	/**
	 * Returns the child of node that covers listIndex, treating each child's getWeight() as the
	 * number of positions it spans, and reshapes the row so that this child stands alone. The loop
	 * runs past the target, so currentPos ends as the row's total width.
	 */
	protected static ODSDocElement getCellForWrite(ODSDocElement node, int listIndex)
	{
		int elementPos = 0;
		int targetPos = -1;
		int nextPos = 0;
		int currentPos = 0;
		
		List children = node.getChildren();
		ODSDocElement target = null;
		
		if(children != null)
		{
			int size = children.size();
			
			boolean lookingForTarget = true;
			for(int i = 0; i < size; ++i)
			{
				ODSDocElement currentElement = (ODSDocElement)children.get(i);
				nextPos = currentPos + currentElement.getWeight();

				// The first child whose span end passes listIndex is the target, and elementPos is
				// where its span starts.
				if(lookingForTarget && nextPos > listIndex)
				{
					targetPos = i;
					target = currentElement;
					elementPos = currentPos;
					lookingForTarget = false;
				}
				currentPos = nextPos;
			}		
		}
		
		//if the index lies past the existing cells then append empty cells
		if(currentPos <= listIndex || target == null)
		{
			// For example, weights 1 and 1 with listIndex 4 give currentPos 2. A blank cell
			// repeated 2 times then fills positions 2 and 3, and a single new cell at position 4
			// becomes the target.
			int emptyCellCount = listIndex - currentPos;
			if(emptyCellCount > 0)
			{
				createEndingCells(node, emptyCellCount);
			}
			
			target = createEndingCells(node, 1);
		}
		else
		{
			//We are inside a repeated cell - break off the portion before & after the 
			//target index as a repeated cell
			int weight = target.getWeight();
			// For example, weights 1, 3, 1 with listIndex 2 select the middle cell with elementPos
			// 1. That leaves 1 position before it (2 - 1) and 1 after it (1 + 3 - 2 - 1), so the
			// repeated cell becomes three elements and the middle one is returned.
			if(weight > 1)
				solidifyCell(node, targetPos, target, listIndex - elementPos, elementPos + weight - listIndex - 1);
		}
		
		return target;
	}

	/**
	 * Appends one blank cell that stands for howMany positions and writes the count only when it
	 * is above 1. When howMany is zero or less, nothing is added and null is returned.
	 */
	protected static ODSDocElement createEndingCells(ODSDocElement parent, int howMany)
	{
		ODSDocElement target = null;
		if(howMany > 0)
		{
			target = createEmptyCell();
			if(howMany > 1)
				target.setAttribute("table:number-columns-repeated", "" + howMany, "string");
				
			target.setParent(parent);
			parent.addChild(target);
		}
		return target;
	}

	/**
	 * Uses the same weight walk as getCellForWrite but leaves the tree unchanged. It returns the
	 * element covering listIndex, which may be a repeated cell shared by several positions, or
	 * null when listIndex is at or past the row's total width.
	 */
	protected static ODSDocElement getCellForRead(ODSDocElement node, int listIndex)
	{
		ODSDocElement target = null;
		
		List children = node.getChildren();
		if(children != null)
		{
			int size = children.size();
			int currentPos = 0;
			int nextPos = 0;
			int targetPos = 0;
			
			for(int i = 0; i < size; ++i)
			{
				ODSDocElement currentElement = (ODSDocElement)children.get(i);
				nextPos = currentPos + currentElement.getWeight();
				if(nextPos > listIndex)
				{
					target = currentElement;
					break;
				}
				
				currentPos = nextPos;
			}
		}
		
		return target;
	}	

	/**
	 * Splits the repeated cell at children index pos into three parts: a clone covering colIndex
	 * positions before it, the target itself, and a clone covering repeatAfter positions after it.
	 */
	protected static void solidifyCell(ODSDocElement row, int pos, ODSDocElement colElement, int colIndex, int repeatAfter)
	{
		List children = row.getChildren();
		
		// The count is cleared before cloning, so each clone starts without one and is given a
		// count only when it covers more than 1 position.
		colElement.setAttribute("table:number-columns-repeated", null, "string");
		if(repeatAfter >= 1)
		{
			ODSDocElement newCol = colElement.cloneNode();
			
			if(repeatAfter > 1)
				newCol.setAttribute("table:number-columns-repeated", "" + repeatAfter, "string");
			// The trailing clone is inserted first, at pos + 1, while pos still points at the
			// target. If the leading clone went in first, the target would move to pos + 1 and the
			// trailing clone would land before it.
			children.add(pos + 1, newCol);
		}
		
		if(colIndex >= 1)
		{
			ODSDocElement newCol = colElement.cloneNode();
			
			if(colIndex > 1)
				newCol.setAttribute("table:number-columns-repeated", "" + colIndex, "string");
			children.add(pos, newCol);
		}
	}

	/**
	 * Row form of solidifyCell that also rewrites the expanded rowList, where listIndex is the
	 * target's slot. For example, a row repeated 4 times in slots 3 to 6 with listIndex 5 gives
	 * rowIndex 2 and repeatAfter 1. Slot 6 then points at the trailing clone, slots 3 and 4 at the
	 * leading clone, and slot 5 keeps the original element.
	 */
	protected static void solidifyRow(ODSDocElement row, int pos, ODSDocElement rowElement, int rowIndex, int repeatAfter, List rowList, int listIndex)
	{
		List children = row.getChildren();
		
		rowElement.setAttribute("table:number-rows-repeated", null, "string");
		if(repeatAfter >= 1)
		{
			ODSDocElement newRow = rowElement.cloneNode();
			
			if(repeatAfter > 1)
				newRow.setAttribute("table:number-rows-repeated", "" + repeatAfter, "string");
			children.add(pos + 1, newRow);
			for(int i = listIndex + 1; i <= listIndex + repeatAfter; ++i)
			{
				rowList.set(i, newRow);
			}
		}
		
		if(rowIndex >= 1)
		{
			ODSDocElement newRow = rowElement.cloneNode();
			
			if(rowIndex > 1)
				newRow.setAttribute("table:number-rows-repeated", "" + rowIndex, "string");
			children.add(pos, newRow);
			for(int i = listIndex - rowIndex; i < listIndex; ++i)
			{
				rowList.set(i, newRow);
			}			
		}
	}
	
	/**
	 * Appends one blank row, size cells wide, that stands for howMany rows, and adds that element
	 * howMany times to rowList so the index keeps one slot per row. When howMany is zero or less,
	 * nothing happens and null is returned.
	 */
	protected static ODSDocElement createEndingRows(ODSDocElement table, int howMany, int size, String style, List rowList)
	{
		ODSDocElement target = null;
		if(howMany > 0)
		{
			target = createEmptyRow(style, size);
			if(howMany > 1)
				target.setAttribute("table:number-rows-repeated", "" + howMany, "string");
				
			target.setParent(table);
			table.addChild(target);
			
			for(int i = 0; i < howMany; ++i)
			{
				rowList.add(target);
			}
		}
		return target;
	}
	
	protected static ODSDocElement createTextElement(ODSDocElement table, String value)
	{
		ODSDocElement p = new ODSDocElementImpl();
		p.setQName("text:p");
		p.setBody(value);
		
		table.addChild(p);
		
		return p;
	}
		
	/**
	 * Widens the table by newColIndex columns. Each distinct row gets a blank cell spanning them,
	 * and one new column element, styled like the first entry of cols, is added to the tree and
	 * then to cols. cols must hold at least one entry.
	 */
	protected static void expandRows(List rows, List cols, int newColIndex, ODSDocElement table)
	{
		ODSDocElement middleCell = createEmptyCell();	
		if(newColIndex > 1)
			middleCell.setAttribute("table:number-columns-repeated", "" + newColIndex, "string");

		// add middle cell to row
		int rowCount = rows.size();
		ODSDocElement lastRow = null;

		for(int rowix = 0; rowix < rowCount; ++rowix)
		{
			ODSDocElement currentRow = (ODSDocElement)rows.get(rowix);
			// rows is an expanded index, so a repeated row fills consecutive slots. Comparing each
			// slot with the previous element gives such a run only one new cell.
			if(lastRow != currentRow)
			{
				lastRow = currentRow;
				ODSDocElement newCell = middleCell.cloneNode();
				newCell.setParent(currentRow);
				currentRow.addChild(newCell);
			}
		}
		
		ODSDocElement loadRepeat = (ODSDocElement)cols.get(0);
		String style = loadRepeat.getAttribute("table:style-name");
		String cellStyle = loadRepeat.getAttribute("table:default-cell-style-name");
		
		ODSDocElement newCol = new ODSDocElementImpl();
		newCol.setQName("table:table-column");
		newCol.setAttribute("table:style-name", style, "string");
		newCol.setAttribute("table:default-cell-style-name", cellStyle, "string");
		
		if(newColIndex > 1)
			newCol.setAttribute("table:number-columns-repeated", "" + newColIndex, "string");
		else if(newColIndex == 1)
			newCol.setAttribute("table:number-columns-repeated", null, "string");
			
		newCol.setParent(table);
		List children = table.getChildren();
		// The column is placed before the first row or row group so that column definitions come
		// ahead of rows. If the table has neither, the column goes only into cols and not into the
		// tree.
		for(int i = 0; i < children.size(); ++i)
		{
			String qName = ((ODSDocElement)children.get(i)).getQName();
			if("table:table-row".equals(qName) || "table:table-row-group".equals(qName))
			{
				children.add(i, newCol);
				break;
			}
		}

		// Adding one reference per new position keeps cols aligned with the expanded column index.
		for(int i = 0; i < newColIndex; ++i)
		{
			cols.add(newCol);
		}		
	}	
}

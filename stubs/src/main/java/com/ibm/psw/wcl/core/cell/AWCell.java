// Stand-in for the widget library's cell (com.ibm.psw.wcl.core.cell.AWCell): layout settings of one
// table cell that renderers read and change while the cell is written.
package com.ibm.psw.wcl.core.cell;

public abstract class AWCell {

    /** Horizontal alignments. */
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    private int horizontalAlignment = LEFT;
    private boolean noWrap = true;

    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    /** Cells keep their content on one line unless a renderer clears this. */
    public boolean getNoWrap() {
        return noWrap;
    }

    public void setNoWrap(boolean noWrap) {
        this.noWrap = noWrap;
    }
}

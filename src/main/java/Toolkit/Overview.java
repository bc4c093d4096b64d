/*
 * Shows one table row per tested web service: its name, endpoint, operation, start time, average
 * and latest response time, pass rate and a Selected flag. ovshow builds the table over the shared
 * data Vector. update clears and refills that Vector from a RunTest's TestWS list and redraws the
 * table. Run as a thread, the panel calls update again on the Swing event thread every minute with
 * the RunTest last passed to update, so nothing refreshes until update has been called once.
 */
package Toolkit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class Overview extends JPanel implements Runnable
{
  /**
   * Each element is a Vector of eight cells, one per column, in column order.
   */
  Vector data=new Vector();
  JTable table;
  /** the latest RunTest, refreshed by the run loop */
  RunTest rt;

  /** 用于快速指定表格列内容数据 */
  static class DataModel extends AbstractTableModel
  {
	/** 表格数据 */
	Object tableData[][] = null ;
	/** 表格列名 */
	String columnNames[] = null ;
	final Overview overview;

	public DataModel(Overview overview , Object[][] data , String[] colNames)
	{this.overview= overview ;
		this.tableData = data ;
		this.columnNames = colNames ;
	}

	/** 获取指定列的列名 */
	public String getColumnName(int columnIndex)
	{return columnNames[ columnIndex ] ;
	}

	/** 获取当前表格列的数量 */
	public int getColumnCount()
	{return tableData[0].length ;
	}

	/** 获取当前表格的总行数 */
	public int getRowCount()
	{return tableData.length ;
	}

	/** 获取任意一个表格数据 */
	public Object getValueAt(int row , int col)
	{return tableData[row][col] ;
	}

	public void setValueAt(Object val, int row ,int col)
	{	tableData[row][col]=val;
		this.fireTableDataChanged();
	}

	public boolean isCellEditable(int row ,int col)
	{
		return true;
	}

	public Class getColumnClass(int c)
	{
		return getValueAt(0, c).getClass();
	}

  }

  public Overview() {
  try
  {
    ovshow();
  }
  catch(Exception e)
  {
    e.printStackTrace();
  }
}

  protected void ovshow() throws Exception
  {
    String[] colNames={"Ws Name","Endpoint","Operation","Start time","Average rep","Response","Pass rate","Selected"};
    Vector col=new Vector();
    for(int i=0;i<colNames.length;i++)
  col.addElement(colNames[i]);
   // DefaultTableModel keeps this Vector itself as its row data, so update can change the rows
   // shown by refilling data without touching the model.
   DefaultTableModel dtm=new DefaultTableModel(data,col);

    table=new JTable();
    table.setModel(dtm);
    table.setPreferredScrollableViewportSize(new Dimension(600,200));

    // Preferred widths in pixels set the relative column sizes; Endpoint gets the widest, at 100.
    TableColumn column=null;
    column=table.getColumnModel().getColumn(0);
    column.setPreferredWidth(50);
    column=table.getColumnModel().getColumn(1);
    column.setPreferredWidth(100);
    column=table.getColumnModel().getColumn(2);
    column.setPreferredWidth(50);
    column=table.getColumnModel().getColumn(3);
       column.setPreferredWidth(50);
    column=table.getColumnModel().getColumn(4);
    column.setPreferredWidth(30);
    column=table.getColumnModel().getColumn(5);
    column.setPreferredWidth(30);
    column=table.getColumnModel().getColumn(6);
    column.setPreferredWidth(30);
    column=table.getColumnModel().getColumn(7);
    column.setPreferredWidth(25);

    JScrollPane scrollPane=new JScrollPane(table);
    add(scrollPane,BorderLayout.CENTER);

  }

  protected void ovall() throws Exception
  {}


  /**
   * Rebuilds every row from rt.tss. Columns 3 to 6 take testData[0] to testData[3] by position:
   * start time, average time, latest response time and pass rate.
   * Selected is reset to false on every refresh.
   */
  public void update(RunTest rt) {

    this.rt=rt;
    // Clearing first drops services no longer in rt.tss; rows are then rebuilt in rt.tss order.
    data.removeAllElements();
    for(int i=0;i<rt.tss.size();i++) {
      TestWS ts=(TestWS)rt.tss.get(i);
      Vector tmp=new Vector();
      tmp.add(ts.ws.getWsName());
      tmp.add(ts.ws.getUrl());
      tmp.add(ts.ws.getOptName());
      tmp.add(ts.testData[0]);
      tmp.add(ts.testData[1]);
      tmp.add(ts.testData[2]);
      tmp.add(ts.testData[3]);
      tmp.add(new Boolean(false));
      data.add(tmp);
    }
    // Redraws the table after the shared Vector was changed in place.
    table.repaint();
    table.updateUI();

  }

  /**
   * Refreshes the table from the latest RunTest every 60 seconds; an interrupt is printed and the
   * loop keeps going.
   */
  public void run()
  {
    while(true) {
       try {
	  // The sleep comes before the first refresh, so the first automatic update happens a minute
	  // after the thread starts.
	  Thread.sleep(60000);
	}
	catch(Exception e) {
	  System.out.println(e.toString());
	}
	// update touches Swing components, so it is queued to the event thread instead of running on
	// this loop's thread.
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
	      if(rt!=null) update(rt);
	    }
	});
   }
  }



}

/*
 * Builds the toolkit's main window. It has a toolbar and menus whose items share one action object
 * per command, a left tab holding the web-service tree imported from init/default.ws, and a right
 * tabbed pane. That pane holds three fixed tabs (overview, WS information, test policy), followed
 * by editor tabs for relate files. Each editor tab is a JTextArea carrying its file as a client
 * property, so save, save as, find and close reach their target through selectedEditor. The frame
 * is also the tree's EditorResListener, sharing its chooser, yes/no dialog, reporter and ini file.
 * Run builds a RunTest over the entered services and policy and hands it to the overview, stop
 * interrupts its tester threads, and a static window count decides whether exit ends the JVM or
 * only disposes this frame.
 */
package Toolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class MainFrame extends JFrame implements ChangeListener,
								EditorResListener,ERCListener{
	
	/**
	 * Shared by every frame. It starts at 1 for the frame main builds, is raised when New window
	 * opens a frame and lowered when a frame other than the last exits; ExitAction ends the JVM
	 * when it reads 1.
	 */
	static int windowCount=1;

	Border border1;
	JToolBar toolBar = new JToolBar();
	Border border2;
	JButton newBut = new JButton();
	JButton saveBut = new JButton();
	JButton openBut = new JButton();
	JButton runBut = new JButton();
	JButton stopBut = new JButton();
	JMenuItem newMI = new JMenuItem();
	JMenuBar mainMenuBar = new JMenuBar();
	JMenuItem saveMI = new JMenuItem();
	JMenuItem exitMI = new JMenuItem();
	JMenu fileMenu = new JMenu();
	JMenuItem saveAsMI = new JMenuItem();
	JButton findBut = new JButton();
	JSplitPane splitPan = new JSplitPane();
	JTabbedPane leftTabPan = new JTabbedPane();
	JTabbedPane rightTabPan = new JTabbedPane();
	JMenuItem closeMI = new JMenuItem();
	JMenu openMenu = new JMenu();
	JMenuItem openRelaMI = new JMenuItem();
	JMenu toolMenu = new JMenu();
	JMenu aboutMenu = new JMenu();
	JMenuItem aboutMI = new JMenuItem();
	JPopupMenu popMen = new JPopupMenu();
	JMenuItem closePMI = new JMenuItem();
	JMenuItem findPMI = new JMenuItem();
	JMenuItem newWinMI = new JMenuItem();
	JMenuItem viewPMI = new JMenuItem();

	String[] extensions={"txt"};
	/**
	 * Only .txt files are offered in new, open and save as.
	 */
	ExampleFileFilter relaFilter=
		new ExampleFileFilter(extensions,"relate files");

	/**
	 * Non-modal yes/no dialog handed out through shareYorNDia.
	 */
	YorNDia ynDia=new YorNDia(this,"",false);
	
	/**
	 * One chooser for every dialog of this frame and, through shareFileChooser, for the tree; it
	 * is null until jbInit creates it, after leftDef has already been built.
	 */
	JFileChooser fileChooser;
	/**
	 * Relative path, so it resolves against the working directory; the tree is imported from it at
	 * start, and its folder is where the Browser file is looked for.
	 */
	File iniFile=new File("init/default.ws");
	
	//Actions
	NewAction newAction=new NewAction(this);
	/**
	 * Each action keeps this frame and is shared by the menu item and button of the same command,
	 * so both behave alike.
	 */
	OpenAction openAction=new OpenAction(this);
	SaveAction saveAction=new SaveAction(this);
	SaveAsAction saveAsAction=new SaveAsAction(this);
	CloseAction closeAction=new CloseAction(this);
	RunAction runAction=new RunAction(this);
	StopAction stopAction=new StopAction(this);
	ExitAction exitAction=new ExitAction(this);
	FindAction findAction=new FindAction(this);
	
	// shows popMen on a file tab: the trigger comes with the press on X11, with the release elsewhere
	MouseAdapter popListener=new MouseAdapter(){
		public void mousePressed(MouseEvent e){
			if(e.isPopupTrigger()) dispPopMen(e);
		}
		public void mouseReleased(MouseEvent e){
			if(e.isPopupTrigger()) dispPopMen(e);
		}
	};
	
	/**
	 * Built during field initialisation, so its constructor casts this frame to EditorResListener
	 * before jbInit has run and before fileChooser exists.
	 */
	BtnPan leftDef=new BtnPan(this,"WSs");
	/**
	 * Non-modal report dialog; some failures only set its label, others also show it.
	 */
	Reporter reporter=new Reporter(this,"State report",false);
	AboutDia aboutDia=new AboutDia(this,"About",false);
	
	/**
	 * The three fixed right-hand tabs: a run reads the service list from UIS and the policy from
	 * tp, and ov shows its progress.
	 */
	UIWSInfo UIS=new UIWSInfo();
	TestPolicy tp=new TestPolicy();
	Overview ov=new Overview();
	
	/**
	 * Latest test run, null until run is first pressed; stateChanged and stop do nothing while it
	 * is null.
	 */
	RunTest rt;
	
	public MainFrame() {
		super("Web Services Dependability Test Toolkit");
		// A failure in jbInit is only printed, and the frame opens with whatever was built by
		// then.
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Closing goes straight to the exit action; since super is not called, no window listener
	 * receives events from here and every other window event is dropped.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if(e.getID()==WindowEvent.WINDOW_CLOSING)
			exitAction.actionPerformed(null);
	}
	/**
	 * The fixed tabs are added before this frame registers as the pane's change listener, so
	 * adding them calls no stateChanged.
	 */
	private void jbInit() throws Exception {
		border2 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
		border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(142, 142, 142));
		toolBar.setBackground(SystemColor.activeCaptionBorder);
		toolBar.setBorder(border1);
		newBut.setToolTipText("new file");
		newBut.setActionCommand("newBut");
		// Icons come from resources beside the class; a missing one gives a null URL, the
		// ImageIcon constructor then throws, and the rest of jbInit is skipped.
		newBut.setIcon(new ImageIcon(MainFrame.class.getResource("new.gif")));
		saveBut.setToolTipText("save file");
		saveBut.setActionCommand("saveBut");
		saveBut.setIcon(new ImageIcon(MainFrame.class.getResource("save.gif")));
		openBut.setToolTipText("open file");
		openBut.setActionCommand("openBut");
		openBut.setIcon(new ImageIcon(MainFrame.class.getResource("open.gif")));
		runBut.setToolTipText("Run Test");
		runBut.setActionCommand("runBut");
		runBut.setIcon(new ImageIcon(MainFrame.class.getResource("run.gif")));
		stopBut.setToolTipText("Stop Test");
		stopBut.setActionCommand("stopBut");
		stopBut.setIcon(new ImageIcon(MainFrame.class.getResource("stop.gif")));
		findBut.setToolTipText("Find");
		findBut.setActionCommand("Find");
		findBut.setIcon(new ImageIcon(MainFrame.class.getResource("find.jpg")));
		newMI.setText("New");
		mainMenuBar.setBorder(border2);
		saveMI.setText("Save");
		exitMI.setText("Exit");
		fileMenu.setText("File");
		saveAsMI.setText("Save as");
		closeMI.setActionCommand("closeMI");
		closeMI.setText("Close");
		openMenu.setText("Open");
		openRelaMI.setActionCommand("rela");
		openRelaMI.setText("Relate files");
		toolMenu.setText("Tool");
		aboutMenu.setText("About");
		aboutMI.setText("About...");
		rightTabPan.setFont(new Font("Serif", Font.PLAIN, 12));
		popMen.setFont(new Font("SansSerif", Font.BOLD, 13));
		popMen.setForeground(SystemColor.desktop);
		closePMI.setText("Close");
		findPMI.setText("Find");
		newWinMI.setText("New window");
		viewPMI.setEnabled(false);
		viewPMI.setText("View it");
		toolBar.add(newBut, null);
		toolBar.add(saveBut, null);
		toolBar.add(openBut, null);
		toolBar.addSeparator();
		toolBar.add(findBut, null);
		toolBar.addSeparator();
		toolBar.add(runBut, null);
		toolBar.add(stopBut, null);
		getContentPane().add(splitPan, BorderLayout.CENTER);
		splitPan.add(leftTabPan, JSplitPane.LEFT);
		splitPan.add(rightTabPan, JSplitPane.RIGHT);
		mainMenuBar.add(fileMenu);
		mainMenuBar.add(toolMenu);
		mainMenuBar.add(aboutMenu);
		fileMenu.add(newMI);
		fileMenu.addSeparator();
		fileMenu.add(openMenu);
		fileMenu.add(closeMI);
		fileMenu.addSeparator();
		fileMenu.add(saveMI);
		fileMenu.add(saveAsMI);
		fileMenu.addSeparator();
		fileMenu.add(exitMI);
		getContentPane().add(toolBar, BorderLayout.NORTH);
		openMenu.add(openRelaMI);
		toolMenu.addSeparator();
		toolMenu.addSeparator();
		toolMenu.add(newWinMI);
		aboutMenu.add(aboutMI);
		popMen.add(closePMI);
		popMen.addSeparator();
		popMen.add(findPMI);
		popMen.addSeparator();
		popMen.add(viewPMI);
		setJMenuBar(mainMenuBar);

		// The tree panel is the only left tab.
		leftTabPan.addTab("WSs",null,leftDef,"Web Services list");
		populateTabbedPane();
		fileChooser=new JFileChooser();
		rightTabPan.addChangeListener(this);
		
		newMI.addActionListener(newAction);
		newBut.addActionListener(newAction);
		openRelaMI.addActionListener(openAction);
		openBut.addActionListener(openAction);
		saveAsMI.addActionListener(saveAsAction);
		saveMI.addActionListener(saveAction);
		saveBut.addActionListener(saveAction);
		closeMI.addActionListener(closeAction);
		closePMI.addActionListener(closeAction);
		runBut.addActionListener(runAction);
		stopBut.addActionListener(stopAction);
		exitMI.addActionListener(exitAction);
		findBut.addActionListener(findAction);
		findPMI.addActionListener(findAction);
		
		// The divider sits 157 pixels from the left, which sets the tree panel's width.
		splitPan.setDividerLocation(157);
		splitPan.setOneTouchExpandable(true);

		addWindowListener(new WindowAdapter(){
				public void windowClosing(WindowEvent e){
					exitAction.actionPerformed(null);
				}
		});
		aboutMI.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					aboutDia.setVisible(true);
				}
		});

		newWinMI.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// The new frame has its own tree, tabs, chooser and test run; only windowCount
					// is shared, raised here once it is shown.
					MainFrame mf=new MainFrame();
					mf.setBounds(60,20,690,540);
					mf.show();
					windowCount++;
				}
		});

		try{
			// A missing or invalid ini file only sets the reporter's label; the reporter is not
			// shown.
			leftDef.importFile(iniFile);
		}catch(Exception excep){
			reporter.setStateLab("File not found or document invalidation.");
		}
		
		//reads the first line of the Browser file beside the ini file
		try{
			// For init/default.ws the parent is init, giving init/Browser; the first line is read
			// and discarded, and any failure, a missing file included, is ignored.
			File file=new File(iniFile.getParent()+"/Browser");
			try(DataInputStream dis=new DataInputStream(new FileInputStream(file))){
				dis.readLine();
			}
		}catch(Exception e){}
	
	}
	public void populateTabbedPane(){
		rightTabPan.addTab("Over view",null,ov,"");
		rightTabPan.addTab("WS Information",null,UIS,"Click here to enter information");
		rightTabPan.addTab("Test Policy",null,tp,"");
	}

	/**
	 * It also runs when code adds, removes or selects a tab, such as addEditor's
	 * setSelectedComponent.
	 */
	public void stateChanged(ChangeEvent e){
		// the over view is refreshed whenever its tab is selected
		if(rightTabPan.getSelectedComponent()==ov&&rt!=null) ov.update(rt);
	}


	public void dispPopMen(MouseEvent e){
		// Shows popMen at the click point relative to the clicked component, which is an editor
		// text area, since only those carry popListener.
		popMen.show(e.getComponent(),e.getX(),e.getY());
	}

	/**
	 * Inserts a leaf's text at the caret of the selected file tab and leaves the caret in
	 * characters before the end of it, between the tags of "<b></b>".
	 */
	public void btnEdit(String s,int in){
		JTextArea ta=selectedEditor();
		// With no editor tab selected nothing is inserted.
		if(ta==null) return;
		int pos=ta.getCaretPosition();
		ta.insert(s,pos);
		// Example: s is "<b></b>" (7 chars), in is 4, caret at 10; the text goes in at 10 and the
		// caret moves to 10+7-4=13, just after "<b>".
		ta.setCaretPosition(pos+s.length()-in);
		ta.requestFocusInWindow();
	}

	/**
	 * The text area of the selected file tab, null on the three fixed tabs.
	 */
	JTextArea selectedEditor(){
		Component c=rightTabPan.getSelectedComponent();
		return c instanceof JTextArea?(JTextArea)c:null;
	}

	/**
	 * Opens a new file tab that stands for the file, and selects it.
	 */
	JTextArea addEditor(File file){
		// Nothing is read or written here: New leaves the file untouched until a save, and Open
		// loads it afterwards.
		JTextArea ta=new JTextArea();
		// The file is kept under the File class as key; save and save as read it back the same
		// way.
		ta.putClientProperty(File.class,file);
		ta.addMouseListener(popListener);
		// The title is the file name only, so files of the same name from different folders get
		// the same title.
		rightTabPan.addTab(file.getName(),ta);
		rightTabPan.setSelectedComponent(ta);
		return ta;
	}

	void writeEditor(JTextArea ta,File file){
		// FileWriter replaces the file's content using the platform default charset; on failure
		// the reporter is shown and the text area keeps its text.
		try(FileWriter fw=new FileWriter(file)){
			ta.write(fw);
		}catch(IOException e){
			reporter.setStateLab("Out put error! ");
			reporter.show();
		}
	}

	public JFileChooser shareFileChooser(){
		return fileChooser;
	}

	public YorNDia shareYorNDia(){
		return ynDia;
	}

	public Reporter shareReporter(){
		return reporter;
	}

	public File shareIniFile(){
		return iniFile;
	};

	/**
	 * Pairs a target document with a file; reSet returns this, so OpenAction can create, reset and
	 * load in one chain.
	 */
	protected class LoadForEditor{
		File file;
		Document doc;
		LoadForEditor(){
		}
		public LoadForEditor reSet(Document doc,File file){
			this.doc=doc;
			this.file=file;
			return this;
		}
		/**
		 * Appends after existing text, so the document is not cleared first. Missing files and
		 * read errors are shown on the reporter.
		 */
		public void load(){
			try(FileInputStream fis=new FileInputStream(file)){
				int nch;
				byte[] buff=new byte[1114096];
				while((nch=fis.read(buff,0,buff.length))!=-1){
					// Each chunk becomes a String in the platform default charset and is appended
					// at the document's end.
					doc.insertString(doc.getLength(),new String(buff,0,nch),null);
				}
			}catch(IOException e){
				reporter.setStateLab("File not found or read error.");
				reporter.show();
			}catch(BadLocationException e){
				e.printStackTrace();
			}
		}//end load()
	}//class LoadForEditor
	
////////////action_listener//////////////
	static class NewAction extends AbstractAction{
		final MainFrame frame;
		NewAction(MainFrame frame){
			super("New");
			this.frame=frame;
		}
		/**
		 * New uses the open dialog too, changing only the approve text to Create, and opens an
		 * empty tab for the chosen file, which need not exist yet.
		 */
		public void actionPerformed(ActionEvent e){
			// The chooser is shared, with the tree too, so its filter and approve text are set
			// again before each use.
			frame.fileChooser.setFileFilter(null);
			frame.fileChooser.setFileFilter(frame.relaFilter);
			frame.fileChooser.setApproveButtonText("Create");
			int value=frame.fileChooser.showOpenDialog(frame);
			if(value==JFileChooser.APPROVE_OPTION){
				File file=frame.fileChooser.getSelectedFile();
				frame.addEditor(file);
			}
		}	
	}//NewAction
	
	static class OpenAction extends AbstractAction{
		final MainFrame frame;
		OpenAction(MainFrame frame){
			super("Open");
			this.frame=frame;
		}
		public void actionPerformed(ActionEvent e){
			frame.fileChooser.setFileFilter(null);
			frame.fileChooser.setFileFilter(frame.relaFilter);
			frame.fileChooser.setApproveButtonText("Open");
			int value=frame.fileChooser.showOpenDialog(frame);
			if(value==JFileChooser.APPROVE_OPTION){
				File file=frame.fileChooser.getSelectedFile();
				// The tab is added and selected before loading, and the caret is put back at the
				// start after the load.
				JTextArea ta=frame.addEditor(file);
				frame.new LoadForEditor().reSet(ta.getDocument(),file).load();
				ta.setCaretPosition(0);
			}
		}	
	}//OpenAction
	
	protected static class SaveAction extends AbstractAction{
		final MainFrame frame;
		SaveAction(MainFrame frame){
			super("save");
			this.frame=frame;
		}
		public void actionPerformed(ActionEvent e){
			// Fixed tabs are never closed, so selectedEditor's null on the next line is what skips
			// them.
			if(frame.rightTabPan.getTabCount()==0) return;
			JTextArea ta=frame.selectedEditor();
			// Saves to the file the tab stands for, overwriting it without asking.
			if(ta!=null) frame.writeEditor(ta,(File)ta.getClientProperty(File.class));
		}
	}//SaveAction
	
	protected static class RunAction extends AbstractAction{
		final MainFrame frame;
		RunAction(MainFrame frame){
			super("run");
			this.frame=frame;
		}
		public void actionPerformed(ActionEvent e){
			System.out.println("run");
			// A new RunTest replaces any previous one. doTest only starts the test threads, so the
			// window stays free while they run.
			// the over view's run loop is started with the first run
			if(frame.rt==null) new Thread(frame.ov).start();
			frame.rt=new RunTest(frame.ov,frame.UIS.wsl,frame.tp);
			frame.rt.doTest();
			// The overview gets the new run at once, even if its tab is not selected.
			frame.ov.update(frame.rt);
			if(frame.rightTabPan.getTabCount()==0) return;
		}
	}//RunAction

	protected static class StopAction extends AbstractAction{
		final MainFrame frame;
		StopAction(MainFrame frame){
			super("stop");
			this.frame=frame;
		}
		public void actionPerformed(ActionEvent e){
			System.out.println("stop");
			// each TestWS ends on the interrupt during its sleep
			if(frame.rt!=null)
				for(int i=0;i<frame.rt.tss.size();i++)
					((Thread)frame.rt.tss.get(i)).interrupt();
			if(frame.rightTabPan.getTabCount()==0) return;
		}
	}//StopAction

	protected static class SaveAsAction extends AbstractAction{
		final MainFrame frame;
		SaveAsAction(MainFrame frame){
			super("save as");
			this.frame=frame;
		}
		public void actionPerformed(ActionEvent e){
			if(frame.rightTabPan.getTabCount()==0) return;
			JTextArea ta=frame.selectedEditor();
			if(ta==null) return;
			frame.fileChooser.setFileFilter(null);
			frame.fileChooser.setFileFilter(frame.relaFilter);
			// An existing file is replaced without confirmation.
			int value=frame.fileChooser.showSaveDialog(frame);
			if(value==JFileChooser.APPROVE_OPTION){
				File file=frame.fileChooser.getSelectedFile();
				// If writing fails the reporter shows it, yet the tab still switches to the new
				// file and is renamed.
				frame.writeEditor(ta,file);
				// the tab stands for the new file from now on
				ta.putClientProperty(File.class,file);
				frame.rightTabPan.setTitleAt(frame.rightTabPan.indexOfComponent(ta),file.getName());
			}
		}
	}//SaveAsAction
	
	protected static class CloseAction extends AbstractAction implements
								YorNListener{
		final MainFrame frame;
		CloseAction(MainFrame frame){
			super("close");
			this.frame=frame;
		}
		/**
		 * Closes only when the answer is no; yes and any other value do nothing.
		 */
		public void gotYes(int val){
			if(val!=yes){
				if(val==no){
					closeIt();
				}
			}
		}
		public void actionPerformed(ActionEvent e){
			// Closes at once without asking or saving, so unsaved text in the tab is lost.
			closeIt();
		}
		void closeIt(){
			JTextArea ta=frame.selectedEditor();
			// Only editor tabs can be removed; on a fixed tab nothing happens.
			if(ta!=null) frame.rightTabPan.remove(ta);
		}
	}//CloseAction
	
	protected static class ExitAction extends AbstractAction
		implements YorNListener {
		boolean gotSome;
		final MainFrame frame;
		public ExitAction(MainFrame frame) {
			super("exit");
			this.frame=frame;
			gotSome=false;
		}
		/**
		 * The last frame ends the JVM with status 0. Any other frame is disposed and the shared
		 * count drops.
		 */
		private void exit(){
			if(windowCount==1){
				System.exit(0);
			}else{
				frame.dispose();
				windowCount--;
			}
		}
		public void gotYes(int val){
			// Exits only on yes; any other answer leaves the frame open.
			if(val==yes){
				exit();
			}
		}
		public void actionPerformed(ActionEvent e){
			gotSome=false;
			// Exits without asking, even with editor tabs still open.
			exit();
		}
	}//ExitAction

	protected static class FindAction extends AbstractAction{
		final MainFrame frame;
		FindAction(MainFrame frame){
			super("find");
			this.frame=frame;
		}
		/**
		 * Selects the next occurrence of the asked text after the caret of the selected file tab.
		 */
		public void actionPerformed(ActionEvent e){
			JTextArea ta=frame.selectedEditor();
			if(ta==null) return;
			String s=JOptionPane.showInputDialog(frame,"Find :");
			if(s==null||s.length()==0) return;
			// The search is case-sensitive and starts at the caret. select leaves the caret at the
			// match's end, so the next find goes past it: in "abcabc" with caret 0, "bc" selects 1
			// to 3, then 4 to 6. There is no wrap to the top and no message when nothing is found.
			int i=ta.getText().indexOf(s,ta.getCaretPosition());
			if(i==-1) return;
			ta.select(i,i+s.length());
			ta.requestFocusInWindow();
		}
	}//FindAction

	public static void main(String[] args) {
		MainFrame mf=new MainFrame();
		// pack lays out the frame, then setSize replaces its size with 765 by 690.
		mf.pack();
		mf.setSize(765,690);
		mf.setBackground(Color.white);
		mf.setVisible(true); 
	}
}

/*
 * A Swing tree whose nodes are DMTreeNode objects holding Messager name/content pairs, with popup
 * menus to add, modify, sort, delete, import and export nodes. The mouse listener picks a menu
 * from what was clicked and what is selected, and each menu item fires one of the nested actions,
 * which call back into the tree's methods, its shared ModifyDia and the services reached through
 * pan.erlistener. Import and export go through one static Handle: a SAX handler that builds
 * branches and leaves from root and node elements, and writes a subtree back out as the same XML.
 * The dialog actions split their work in two: actionPerformed stores the selection and registers a
 * listener, and gotYes acts on that stored state once the user confirms.
 */
package Toolkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**

<pre>
 *自定义的树(jtree),该树有一个根节点,多个枝节点和多个叶节点
</pre>

 */

public class Tree extends JTree {
	/**
	 * Static, so every Tree shares one parser and handler; importXML points its treeNode at the
	 * target for the length of a single parse.
	 */
	private static Handle hand = new Handle();
	BtnPan pan = null;
	private Frame frame;
	private NodeRender nodeRender = new NodeRender(this);
	/**
	 * AddNodeAction and ModifyAction both use this one dialog, each registering itself as its YorN
	 * listener before showing it.
	 */
	private ModifyDia modifyDia = new ModifyDia(frame, "", true);
	private ExampleFileFilter fileFilter = new ExampleFileFilter("ws", //$NON-NLS-1$
			"WS File"); //$NON-NLS-1$

	JPopupMenu treeMenu = new JPopupMenu();

	JMenuItem importMI = new JMenuItem();

	JMenuItem exportMI = new JMenuItem();

	JMenuItem renameMI = new JMenuItem();

	JMenuItem addNodMI = new JMenuItem();

	JMenuItem sortMI = new JMenuItem();

	JMenuItem treeDelMI = new JMenuItem();

	JPopupMenu nodeMenu = new JPopupMenu();

	JMenuItem modifyMI = new JMenuItem();

	JMenuItem delMI = new JMenuItem();

	JMenuItem addLeafMI = new JMenuItem();

	JMenuItem nodeImportMI = new JMenuItem();

	AddNodeAction addNodeAction = new AddNodeAction(this);

	AddLeafAction addLeafAction = new AddLeafAction(this);

	ModifyAction modifyAction = new ModifyAction(this);

	SortAction sortAction = new SortAction(this);

	ImportAction importAction = new ImportAction(this);

	ExportAction exportAction = new ExportAction(this);

	DelAction delAction = new DelAction(this);

	/**
	 * Casts erlistener to Frame and labels the root with pan.name; pan can only be stored after
	 * this(...), which must come first.
	 */
	public Tree(BtnPan pan) {
		this((Frame) pan.erlistener, pan.name);
		this.pan = pan;
	}

	public Tree(Frame f, final String top) {
		// JTree(TreeNode) wraps the root in a DefaultTreeModel, which is what lets the actions
		// cast getModel() and treeModel to DefaultTreeModel.
		super(new DMTreeNode(new Messager(top)));
		addMouseListener(new MouseAdapter() {

			// on X11 the popup trigger comes with the press
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger())
					mouseReleased(e);
			}

			public void mouseReleased(MouseEvent e) {
				// A double click hands the node's content to btnEdit together with an offset. For
				// "<a></a>", "><" is at index 2, so the offset is 7 - 2 - 1 = 4: the length of the
				// tail "</a>" that starts at the second '<'.
				if (e.getClickCount() == 2) {
					TreePath tp = getPathForLocation(e.getX(), e.getY());
					if (tp != null) {
						DMTreeNode dmtn = (DMTreeNode) tp.getLastPathComponent();
						String str = ((Messager) dmtn.getUserObject()).getContent();
						int offset = 0;
						if ((offset = str.indexOf("><")) == -1) { //$NON-NLS-1$
							pan.erlistener.btnEdit(str, 0);
						} else {
							offset = str.length() - offset - 1;
							pan.erlistener.btnEdit(str, offset);
						}
					}
				} else if (e.isPopupTrigger()) {
					TreePath treepath[] = {
						getPathForLocation(e.getX(), e.getY())
					};
					// A popup over empty space selects row 0 (the root) and shows no menu.
					if (treepath[0] == null) {
						setSelectionPath(getPathForRow(0));
						return;
					}
					TreePath tp[] = null;
					// If the clicked path is one of several selected paths, the whole selection is
					// used; if nothing is selected at all, no menu appears.
					if ((tp = getSelectionPaths()) != null) {
						for (int j = 0; j < tp.length; j++)
							if (tp[j].equals(treepath[0])) {
								treepath = tp;
								break;
							}
						// With several nodes selected, only Delete stays enabled, since the other
						// items work on a single selection.
						if (treepath.length > 1) {
							modifyMI.setEnabled(false);
							addLeafMI.setEnabled(false);
							nodeImportMI.setEnabled(false);
							delMI.setEnabled(true);
							displayPopMenu(nodeMenu, e);
							return;
						}
						setSelectionPath(treepath[0]);
						// A single leaf gets the node menu with every item enabled, while a branch
						// or the root gets treeMenu.
						if (((DMTreeNode) treepath[0].getLastPathComponent()).isLeaf()) {
							modifyMI.setEnabled(true);
							addLeafMI.setEnabled(true);
							delMI.setEnabled(true);
							nodeImportMI.setEnabled(true);
							displayPopMenu(nodeMenu, e);
							return;
						}
						displayPopMenu(treeMenu, e);
					}
				}
			}

		});
		addMouseMotionListener(new MouseMotionAdapter() {

			public void mouseMoved(MouseEvent e) {
				// txt is set only after getContent() has been read, so a failed cast or a null
				// content leaves the tooltip cleared.
				String txt = null;
				TreePath tp = getPathForLocation(e.getX(), e.getY());
				DefaultMutableTreeNode tn = null;
				try {
					if (tp != null) {
						tn = (DefaultMutableTreeNode) tp.getLastPathComponent();
						String s = ((Messager) tn.getUserObject()).getContent();
						txt = s.length() <= 0 ? null : s;
					}
				} catch (Exception exception) {
				} finally {
					((JComponent) getCellRenderer()).setToolTipText(txt);
				}
			}

		});
		setCellRenderer(nodeRender);
		// The tree has to be registered with the ToolTipManager, or the tooltip text set on the
		// renderer is never shown.
		ToolTipManager.sharedInstance().registerComponent(this);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		importMI.setText("Import"); //$NON-NLS-1$
		exportMI.setText("Export"); //$NON-NLS-1$
		renameMI.setText("Rename"); //$NON-NLS-1$
		addNodMI.setText("Add node"); //$NON-NLS-1$
		sortMI.setText("Sort"); //$NON-NLS-1$
		treeDelMI.setText("Delete"); //$NON-NLS-1$
		modifyMI.setText("Modify"); //$NON-NLS-1$
		delMI.setText("Delete"); //$NON-NLS-1$
		addLeafMI.setText("Add leaf"); //$NON-NLS-1$
		nodeImportMI.setText("Import"); //$NON-NLS-1$
		treeMenu.add(importMI);
		treeMenu.add(exportMI);
		treeMenu.add(renameMI);
		treeMenu.add(addNodMI);
		treeMenu.add(sortMI);
		treeMenu.add(treeDelMI);
		nodeMenu.add(modifyMI);
		nodeMenu.add(delMI);
		nodeMenu.add(addLeafMI);
		nodeMenu.add(nodeImportMI);
		// Rename and Modify share modifyAction, the two Import items share importAction, and both
		// Delete items share delAction.
		addNodMI.addActionListener(addNodeAction);
		addLeafMI.addActionListener(addLeafAction);
		modifyMI.addActionListener(modifyAction);
		sortMI.addActionListener(sortAction);
		renameMI.addActionListener(modifyAction);
		importMI.addActionListener(importAction);
		exportMI.addActionListener(exportAction);
		nodeImportMI.addActionListener(importAction);
		delMI.addActionListener(delAction);
		treeDelMI.addActionListener(delAction);
	}

	/**
	 * Bubble sort over the node's children, swapping neighbours only when Messager.compare returns
	 * 1, so children that compare equal keep their order. The result is written back into the
	 * Vector from getChildren, then updateUI repaints the tree and the sorted node is selected
	 * again.
	 */
	protected void sort(TreePath tp) {
		DMTreeNode dmtn = (DMTreeNode) tp.getLastPathComponent();
		Vector children = dmtn.getChildren();
		int count = dmtn.getChildren().size();
		DMTreeNode nodes[] = new DMTreeNode[count];
		for (int i = 0; i < count; i++)
			nodes[i] = (DMTreeNode) children.elementAt(i);

		DMTreeNode m = null;
		for (int j = 0; j < count; j++)
			for (int k = 0; k < count - j - 1; k++)
				if (1 == Messager.compare(
						(Messager) nodes[k].getUserObject(),
						(Messager) nodes[k + 1].getUserObject())) {
					m = nodes[k];
					nodes[k] = nodes[k + 1];
					nodes[k + 1] = m;
				}

		for (int n = 0; n < count; n++)
			children.setElementAt(nodes[n], n);

		updateUI();
		setSelectionPath(tp);
	}

	/**
	 * Imports under the root, so the file's outermost root element becomes a new child of the
	 * tree's root.
	 */
	protected void importXML(File f) throws Exception {
		importXML(f, (DMTreeNode) getModel().getRoot());
	}

	protected void importXML(File f, DMTreeNode tn) throws Exception {
		hand.importXML(f, tn);
	}

	/**
	 * The whole subtree under tn is built as one string before the file is opened, so an error
	 * while building it leaves the file untouched.
	 */
	protected void exportXML(File file, DMTreeNode tn) throws Exception {
		String str = hand.exportXML(tn);
		try (FileOutputStream fos = new FileOutputStream(file)) {
			// the bytes use GB2312, the encoding that xmlstart declares
			fos.write(str.getBytes("GB2312")); //$NON-NLS-1$
			fos.flush();
		}
	}

	protected void displayPopMenu(JPopupMenu menu, MouseEvent e) {
		menu.show(this, e.getX(), e.getY());
	}

	/**
	 * Demo entry point that loads try.xml under the root. It builds the tree without a BtnPan, so
	 * the menu actions that go through pan have no pan to use.
	 */
	public static void main(String arg[]) throws Exception {
		JFrame jf = new JFrame("try"); //$NON-NLS-1$
		Tree tree = new Tree(jf, "default"); //$NON-NLS-1$
		jf.getContentPane().add(tree);
		jf.pack();
		jf.show();
		tree.importXML(new File("try.xml"), //$NON-NLS-1$
				(DMTreeNode) tree.getModel().getRoot());
	}

	/**

	<pre>
	 *
	 *此类是从xml中提供的信息来建立树节点的辅助程序,也把树节点导出为xml
	</pre>

	 */

	static class Handle extends DefaultHandler {
		/**
		 * These constants and 0 are the values of nextAction, which tells characters() whether
		 * text goes into the name or the content.
		 */
		private static final int SETNAME = 1;

		private static final int SETVALUE = 2;

		/**
		 * Every export starts with this header; its GB2312 declaration matches the bytes exportXML
		 * writes.
		 */
		private static final String xmlstart = "<?xml version=\"1.0\" encoding=\"GB2312\" standalone=\"no\"?> \n" + //$NON-NLS-1$
		"<!DOCTYPE root SYSTEM \"define.dtd\"> \n";  //$NON-NLS-1$

		private int nextAction = 0;

		private SAXParser saxParser = null;

		private DMTreeNode treeNode = null;

		/**
		 * Holds the chain of open branches: the import target sits at the bottom, and each open
		 * root element pushes its new node on top, so new nodes are always added to peek().
		 */
		private Stack subTree = new Stack();

		private DMTreeNode node = null;

		private Messager msg = null;

		static class Checker {
			/**
			 * Parallel to strs: strs[i] is the escape for ents[i].
			 */
			static char ents[] = {
					'&', '<', '>', '\'', '"'
			};

			static String strs[] = {
					"&amp;", "&lt;", "&gt;", "&apos;", "&quot;"
			};

			static String makeEntity(String att) {
				StringBuffer sb = new StringBuffer(att);
				int inc = 0;
				// inc is how far sb has grown past att, so i + inc is where att's char i now sits
				// in sb. For "a<b", '<' at i=1 becomes "&lt;" and inc becomes 3, so 'b' (i=2) is
				// at index 5.
				for (int i = 0; i < att.length(); i++)
					switch (att.charAt(i)) {
					case '"':
						sb.replace(i + inc, i + inc + 1, strs[4]);
						inc += strs[4].length() - 1;
						break;

					case '&':
						sb.replace(i + inc, i + inc + 1, strs[0]);
						inc += strs[0].length() - 1;
						break;

					case '\'':
						sb.replace(i + inc, i + inc + 1, strs[3]);
						inc += strs[3].length() - 1;
						break;

					case '<':
						sb.replace(i + inc, i + inc + 1, strs[1]);
						inc += strs[1].length() - 1;
						break;

					case '>':
						sb.replace(i + inc, i + inc + 1, strs[2]);
						inc += strs[2].length() - 1;
						break;
					}

				return sb.toString();
			}

			static boolean hasEntity(String val) {
				for (int i = 0; i < ents.length; i++)
					if (val.indexOf(ents[i]) != -1)
						return true;

				return false;
			}

		}

		/**
		 * A marked name or value is wrapped in CDATA so it can stay unescaped. Text holding "]]>"
		 * would close that section early, so it is escaped with entities instead: "a<b" becomes
		 * "<![CDATA[a<b]]>", and "x]]>y" becomes "x]]&gt;y".
		 */
		String getNode(Messager msg) {
			String name = msg.getName();
			String value = msg.getContent();
			if (msg.hasEntity()) {
				if (name.indexOf("]]>") != -1) //$NON-NLS-1$
					name = Checker.makeEntity(name);
				else
					name = "<![CDATA[" + name + "]]>"; //$NON-NLS-1$ //$NON-NLS-2$
				if (value.indexOf("]]>") != -1) //$NON-NLS-1$
					value = Checker.makeEntity(value);
				else
					value = "<![CDATA[" + value + "]]>"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			return "<node>\n  <nodeName>" + name + "</nodeName>\n  <nodeValue>" + value + "</nodeValue>\n</node>\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		}

		/**
		 * Writes node as a root element carrying its name, then its children in order: each leaf
		 * as a node element, and each non-leaf recursively as a nested root. An empty branch
		 * counts as a leaf, so it is exported as a node. Returns all of sb, header included.
		 */
		String toXML(DMTreeNode node, StringBuffer sb) {
			Messager message = null;
			if ((message = (Messager) node.getUserObject()).hasEntity())
				sb.append("<root name=\"" + Checker.makeEntity(message.getName()) + "\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
			else
				sb.append("<root name=\"" + message.getName() + "\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
			Enumeration enu = node.children();
			while (enu.hasMoreElements() ) {
				DMTreeNode dmtn = (DMTreeNode) enu
						.nextElement();
				if (dmtn.isLeaf()) {
					Messager msg = (Messager) dmtn.getUserObject();
					sb.append(getNode(msg));
				} else {
					toXML(dmtn, sb);
				}
			}
			sb.append("</root>\n"); //$NON-NLS-1$
			return sb.toString();
		}

		protected void importXML(File file, DMTreeNode treeNode)
				throws Exception {
			// treeNode must be set before parsing, because startDocument pushes it as the parent
			// of whatever the file contains.
			this.treeNode = treeNode;
			saxParser.parse(file, this);
			this.treeNode = null;
		}

		protected String exportXML(DMTreeNode treeNode) {
			StringBuffer sb = new StringBuffer(xmlstart);
			return toXML(treeNode, sb);
		}

		/**
		 * If the factory or parser fails here, the error is only printed, and saxParser stays
		 * null.
		 */
		public Handle() {
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				// keep the parser from resolving external entities; the DTD is read from resolveEntity
				try {
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
				} catch (Exception ignored) {
				}
				saxParser = factory.newSAXParser();
			} catch (Exception saxe) {
				saxe.printStackTrace();
			}
		}

		/**
		 * Every .ws file names define.dtd; the program's own copy is read wherever the file lies,
		 * so the whitespace between elements comes as ignorableWhitespace.
		 */
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(Tree.class.getResourceAsStream("define.dtd")); //$NON-NLS-1$
		}

		public void startDocument() throws SAXException {
			subTree.push(treeNode);
		}

		public void ignorableWhitespace(char ch[], int start, int length)
				throws SAXException {
		}

		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			// A node element starts a new Messager; nodeName and nodeValue only make sense inside
			// one, hence the null checks.
			if ("node".equals(qName)) { //$NON-NLS-1$
				msg = new Messager();
			} else if ("nodeName".equals(qName)) { //$NON-NLS-1$
				if (msg == null)
					throw new SAXException("document error.");  //$NON-NLS-1$
				nextAction = SETNAME;
			} else if ("nodeValue".equals(qName)) { //$NON-NLS-1$
				if (msg == null)
					throw new SAXException("document error."); //$NON-NLS-1$
				nextAction = SETVALUE;
			} else if ("root".equals(qName)) { //$NON-NLS-1$
				// Reads the branch name from the first attribute and adds the new branch under the
				// current top of the stack. It is then pushed, so its nested elements land inside
				// it.
				DMTreeNode r = new DMTreeNode(new Messager(attributes.getValue(0)));
				((DMTreeNode) subTree.peek()).add(r);
				subTree.push(r);
			}
		}

		public void characters(char ch[], int start, int length)
				throws SAXException {
			// msg is null outside a node element, so any text the parser reports there is treated
			// as a malformed document.
			if (msg == null)
				throw new SAXException("document error.");  //$NON-NLS-1$
			// SETNAME appends to the name and SETVALUE appends to the content.
			// Text is appended because SAX may deliver one text run in several calls.
			switch (nextAction) {
			case 0:
				throw new SAXException("document error.");  //$NON-NLS-1$

			case SETNAME:
				msg.setName(msg.getName() + new String(ch, start, length));
				break;

			case SETVALUE:
				msg.setContent(msg.getContent() + new String(ch, start, length));
				break;
			}
		}

		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			// A finished node element becomes a leaf of the current branch. Clearing msg makes
			// stray text after it an error.
			if ("node".equals(qName)) { //$NON-NLS-1$
				((DMTreeNode) subTree.peek()).add(new DMTreeNode(msg));
				msg = null;
			} else if ("nodeName".equals(qName)) { //$NON-NLS-1$
			} else if ("nodeValue".equals(qName)) { //$NON-NLS-1$
			} else if ("root".equals(qName)) //$NON-NLS-1$
				subTree.pop();
		}

		public void endDocument() throws SAXException {
			// Pops the target pushed by startDocument, leaving the stack empty for the next
			// import.
			subTree.pop();
		}
	}

	/**

	<pre>
	 *
	 *此类作为树的TreeCellRenderer,设置选中节点的边框颜色
	</pre>

	 */

	static class NodeRender extends DefaultTreeCellRenderer {
		final Tree tree;

		public NodeRender(Tree tree) {
			this.tree = tree;
			// Selected cells are drawn with a blue border; the renderer returns itself after the
			// default setup.
			super.setBorderSelectionColor(Color.blue);
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean sel, boolean expanded, boolean leaf, int row,
				boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, sel, expanded,
					leaf, row, hasFocus);
			return this;
		}
	}

	protected static class ImportAction extends AbstractAction {
		final Tree tree;

		protected ImportAction(Tree tree) {
			this.tree = tree;
		}

		public void actionPerformed(ActionEvent e) {
			DMTreeNode tn = (DMTreeNode) tree.getSelectionPath()
					.getLastPathComponent();
			// Importing onto a leaf clears its content once the import succeeds, and the file's
			// nodes become its children.
			boolean leaf = tn.isLeaf();
			// The file chooser is shared, so its filter is cleared before the ws filter is set,
			// and it opens in the directory from shareIniFile.
			JFileChooser jfc = tree.pan.erlistener.shareFileChooser();
			jfc.setFileFilter(null);
			jfc.setFileFilter(tree.fileFilter);
			jfc.setCurrentDirectory(tree.pan.erlistener.shareIniFile());
			int val = jfc.showOpenDialog((Frame) tree.pan.erlistener);
			if (val == JFileChooser.APPROVE_OPTION) {
				File f = jfc.getSelectedFile();
				try {
					tree.importXML(f, tn);
					if (leaf)
						((Messager) tn.getUserObject()).setContent(null);
				} catch (Exception ex) {
					Reporter rep = tree.pan.erlistener.shareReporter();
					rep.setStateLab("File not found or document invalidation."); //$NON-NLS-1$
					rep.show();
				}
				// The tree is refreshed after a failed import too, because nodes added before the
				// parse error stay in place.
				tree.updateUI();
			}
		}
	}

	protected static class ExportAction extends AbstractAction {

		final Tree tree;

		protected ExportAction(Tree tree) {
			this.tree = tree;
		}

		public void actionPerformed(ActionEvent e) {
			JFileChooser jfc = tree.pan.erlistener.shareFileChooser();
			jfc.setFileFilter(null);
			jfc.setFileFilter(tree.fileFilter);
			jfc.setCurrentDirectory(tree.pan.erlistener.shareIniFile());
			int val = jfc.showSaveDialog((Frame) tree.pan.erlistener);
			if (val == JFileChooser.APPROVE_OPTION) {
				File f = jfc.getSelectedFile();
				String s = f.toString();
				// The dot check looks at the whole path, so ".ell" is added only when no '.'
				// appears anywhere in it; a dot in a directory name is enough to skip it.
				if (s.lastIndexOf('.') == -1)
					f = new File(s + ".ell"); //$NON-NLS-1$
				// The export covers the selected node and everything under it, written as a root
				// element even when that node is a leaf.
				DMTreeNode tn = (DMTreeNode) tree.getSelectionPath()
						.getLastPathComponent();
				try {
					tree.exportXML(f, tn);
				} catch (Exception ex) {
					Reporter rep = tree.pan.erlistener.shareReporter();
					rep.setStateLab("Out put error! "); //$NON-NLS-1$
					rep.show();
					ex.printStackTrace();
				}
			}
		}
	}
 	/**

	<pre>
	 *
	 *此类是树的增加枝节点的方法
	</pre>

	 */

	protected static class AddNodeAction extends AbstractAction implements
			YorNListener {
		final Tree tree;

		protected AddNodeAction(Tree tree) {
			this.tree = tree;
		}

		public void actionPerformed(ActionEvent e) {
			// Starts from a blank Messager, which the dialog fills in and getMesg returns once the
			// user confirms.
			tree.modifyDia.setNameRow("Name : ", new Messager()); //$NON-NLS-1$
			tree.modifyDia.addYorNListener(this);
			tree.modifyDia.showIt("Make a new node"); //$NON-NLS-1$
		}

		public void gotYes(int val) {
			if (val == yes){
				DefaultMutableTreeNode parent = null;
				parent = (DefaultMutableTreeNode) tree.getSelectionPath()
						.getLastPathComponent();
				DMTreeNode child = new DMTreeNode(tree.modifyDia.getMesg());
				// a leaf that gets a child loses its content
				if (parent.isLeaf())
					((Messager) parent.getUserObject()).setContent(null);
				((DefaultTreeModel) tree.getModel()).insertNodeInto(child,
						parent, 0);
				tree.scrollPathToVisible(new TreePath(child.getPath()));
			}
		}

	}

	/**

	<pre>
	 *
	 *此类是树的排序方法
	</pre>

	 */

	protected static class SortAction extends AbstractAction {
		final Tree tree;

		protected SortAction(Tree tree) {
			this.tree = tree;
		}

		public void actionPerformed(ActionEvent e) {
			tree.sort(tree.getSelectionPath());
		}
	}
	/**
	<pre>
	 *
	 *此类是修改节点的方法,确认后刷新树并恢复选中的路径
	</pre>

	 */

	protected static class ModifyAction extends AbstractAction implements
			YorNListener {
		/**
		 * Remembered between actionPerformed and gotYes so the same path can be selected again
		 * after the refresh.
		 */
		private TreePath tp;

		final Tree tree;

		protected ModifyAction(Tree tree) {
			this.tree = tree;
			tp = null;
		}

		public void actionPerformed(ActionEvent e) {
			DMTreeNode tn = (DMTreeNode) (tp = tree.getSelectionPath())
					.getLastPathComponent();
			Messager msg = (Messager) tn.getUserObject();
			// The dialog is given the node's own Messager; gotYes changes no data itself, it only
			// refreshes the tree and restores tp.
			tree.modifyDia.setNameRow("Rename : ", msg); //$NON-NLS-1$
			tree.modifyDia.addYorNListener(this);
			if (tn.isLeaf())
				tree.modifyDia.showIt("Modify node : " + msg.getName()); //$NON-NLS-1$
			else
				tree.modifyDia.showIt("Rename branch : " + msg.getName(), false); //$NON-NLS-1$
		}

		public void gotYes(int val) {
			if (val == yes) {
				tree.updateUI();
				tree.setSelectionPath(tp);
				tp = null;
			}
		}
	}
	/**

	<pre>
	 *
	 *此类是删除所选节点的方法(根节点不能删除)
	</pre>

	 */

	protected static class DelAction extends AbstractAction implements
			YorNListener {
		TreePath tps[];

		final Tree tree;

		protected DelAction(Tree tree) {
			this.tree = tree;
			tps = null;
		}

		public void actionPerformed(ActionEvent e) {
			// The selection is captured now; gotYes deletes these paths, not whatever is selected
			// when the user confirms.
			tps = tree.getSelectionPaths();
			YorNDia ynDia = tree.pan.erlistener.shareYorNDia();
			ynDia.setLab("Going to Delete ?"); //$NON-NLS-1$
			ynDia.addYorNListener(this);
		}

		public void gotYes(int val) {
			if (val == yes)
				try {
					// For the root path getParentPath() returns null, so the chained call throws
					// and the catch reports it. Paths earlier in the array have already been
					// removed by then, and those after the root are left alone.
					for (int i = 0; i < tps.length; i++) {
						DMTreeNode tn = (DMTreeNode) tps[i]
								.getLastPathComponent();
						DMTreeNode par = (DMTreeNode) tps[i].getParentPath()
								.getLastPathComponent();
						if (par != null) {
							((DefaultTreeModel) tree.treeModel)
									.removeNodeFromParent(tn);
						}
					}
				} catch (NullPointerException e) {
					Reporter r = tree.pan.erlistener.shareReporter();
					r.setStateLab("Root node should not be delete."); //$NON-NLS-1$
					r.show();
				}

		}

	}
	/**

	<pre>
	 *
	 *此类是一个添加叶节点的方法
	</pre>

	 */

	protected static class AddLeafAction extends AbstractAction {
		final Tree tree;

		protected AddLeafAction(Tree tree) {
			this.tree = tree;
		}

		public void actionPerformed(ActionEvent e) {
			// the leaf's content is cleared by addNodeAction once the child is added
			tree.addNodeAction.actionPerformed(null);
		}
	}
}

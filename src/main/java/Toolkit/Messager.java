/*
 * Holds a trimmed name and a content string, and records whether either holds an XML predefined
 * entity as judged by Tree.Handle.Checker.hasEntity. The flag is set by the constructors and
 * setters but never cleared, so once true it stays true after a later value without entities.
 * Static helpers build an empty element from a name and order two messagers by name.
 */
package Toolkit;

import java.io.Serializable;

public class Messager implements Serializable{

	private String name="";//name of messagee
	private String content="";//content of messagee
	private boolean hasXML_predef_entity;//whether this name has internal defined entity

	public Messager(String name){
		this.name=name.trim();//eliminate all blank chars in the front and tail
		try{
			// A NullPointerException from the check is ignored, leaving the flag as it was.
			if(Tree.Handle.Checker.hasEntity(name))
				hasXML_predef_entity=true;
		}catch(NullPointerException e){
		}
	}

	public Messager(Messager mesg){
		this.name=mesg.name;
		this.content=mesg.content;
		try{
			if(Tree.Handle.Checker.hasEntity(name)||Tree.Handle.Checker.hasEntity(content)) 
				hasXML_predef_entity=true;
		}catch(NullPointerException e){
		}
	}

	public Messager(String name,String content){
		this.name=name.trim();//eliminate all blank chars in the front and tail
		this.content=content;
		try{
			if(Tree.Handle.Checker.hasEntity(name)||Tree.Handle.Checker.hasEntity(content))
				hasXML_predef_entity=true;
		}catch(NullPointerException e){
		}
	}

	public Messager(){
		this("");
	}

	public String getName(){
		return name==null?"":name;
	}

	public void setName(String name){
		this.name=name.trim();
		try{
			if(Tree.Handle.Checker.hasEntity(name))
				hasXML_predef_entity=true;
		}catch(NullPointerException e){
		}
	}

	public String getContent(){
		return content==null?"":content;
	}

	public void setContent(String cont){
		this.content=cont;
		try{
			if(Tree.Handle.Checker.hasEntity(content))
				hasXML_predef_entity=true;
		}catch(NullPointerException e){
		}
	}

	public boolean hasEntity(){//do check in the constructor or setter
		return hasXML_predef_entity;
	}

	public boolean hasContent(){
		if(content==null||content.length()==0) 
			return false;
		return true;
	}

	public void makeContent(){
		content="<"+name+"></"+name+">";
	}

	public static String makeContent(String str){
		return "<"+str+"></"+str+">";
	}

	/**
	 * Compares names char by char as UTF-16 units; when one name is a prefix of the other the
	 * longer comes first, so compare of "abc" with "ab" is -1.
	 */
	public static int compare(Messager one,Messager two){
		int shorter=one.name.length()>=two.name.length()?two.name.length():one.name.length();
		for(int i=0;i<shorter;i++){
			char oneChar=one.name.charAt(i);
			char twoChar=two.name.charAt(i);
			if(oneChar>twoChar)
				return 1;
			else if(oneChar<twoChar)
				return -1;
		}
		if(one.name.length()!=two.name.length())
			return one.name.length()>two.name.length()?-1:1;
		return 0;
	}

	public String toString(){
		return name;
	}

}

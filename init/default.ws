<?xml version="1.0" encoding="GB2312" standalone="no"?> 
<!DOCTYPE root SYSTEM "define.dtd"> 
<root name="SOAP">
<node>
  <nodeName><![CDATA[echo]]></nodeName>
  <nodeValue><![CDATA[<echo></echo>]]></nodeValue>
</node>
<node>
  <nodeName><![CDATA[add]]></nodeName>
  <nodeValue><![CDATA[<add></add>]]></nodeValue>
</node>
</root>

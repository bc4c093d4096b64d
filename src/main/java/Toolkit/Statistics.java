/*
 * Declares a class whose only member is an empty constructor.
 */
package Toolkit;

public class Statistics
{

  public Statistics()
   {
   }
 }

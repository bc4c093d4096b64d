/*
 * Declares an empty public class with no members.
 */
package Toolkit;

public class Resources {
}

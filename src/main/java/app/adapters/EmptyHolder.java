/*
 * Defines an empty public class with no members or behavior.
 */
package app.adapters;

public class EmptyHolder {}

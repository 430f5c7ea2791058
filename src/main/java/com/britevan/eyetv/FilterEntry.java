/*
 * One name/value filter used by FilterList, in which an empty name or an empty value matches
 * anything.
 */
package com.britevan.eyetv;

class FilterEntry
{
	final FilterList owner;
	
	private String nameFilter = "";
	private String valueFilter = "";
	
	public FilterEntry(FilterList owner, String name, String value)
	{
		this.owner = owner;
		nameFilter = name;
		valueFilter = value;
	}
	
	/**
	 * An empty nameFilter accepts any name; otherwise the match is exact and case-sensitive. For
	 * example, the pair ("", "x") accepts any name whose value is "x".
	 */
	public boolean matchesName(String paramName){
		boolean result = true;
		if (nameFilter.length() > 0){
			result = nameFilter.equals(paramName);
		}
		return result;
	}
	
	public boolean matchesValue(String paramValue){
		boolean result = true;
		if (valueFilter.length() > 0){
			result = valueFilter.equals(paramValue);
		}
		return result;
	}
}

/*
 * Collects FilterEntry pairs and accepts a name/value pair when any entry matches it, or when the
 * list holds no entries.
 */
package com.britevan.eyetv;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilterList {
	protected List filters = new ArrayList(); 

	public void addFilter(String optName, String optValue) {
		// A pair with both parts empty is not added, so an entry that would match everything never
		// enters the list.
		if ((optName.isEmpty() == false) || (optValue.isEmpty() == false)) {
			FilterEntry entry = new FilterEntry(this, optName, optValue);
			filters.add(entry);
		}
	}
	
	public boolean matches(String optName, String optValue)
	{
		boolean result = false;
		
		// An empty list places no restriction.
		if (filters.size() == 0){
			return true;
		}
		
		Iterator i = filters.iterator();
		while (i.hasNext())
		{			
			FilterEntry entry = (FilterEntry)i.next();
			if (entry.matchesName(optName) && entry.matchesValue(optValue))
			{
				result = true;
				break;
			}
		}
		return result; 
	}
}

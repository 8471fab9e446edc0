package com.example.healthycampus.until.indexeslist;

import java.util.Comparator;

/**
 * Property Comparator
 * 
 * @param <T>
 */
public abstract class PinyinComparator<T extends Object> implements Comparator<T> {
	/**
	 * There are alphabetically before the symbol,"#" symbol at the end
	 */
	public int compare(String o1, String o2) {
	    char index1 = Util.getIndex(o1);
        char index2 = Util.getIndex(o2);
        if (index1 == '#' && index2 == '#') {
            return Util.getStringForSort(o1).compareTo(Util.getStringForSort(o2));
        } else if (index1 == '#') {
            return 1;
        } else if (index2 == '#') {
            return -1;
        } else {
            return Util.getStringForSort(o1).compareTo(Util.getStringForSort(o2));
        }
	}

	/**
     * sub imp
     */
    @Override
    public abstract int compare(T lhs, T rhs);

}

/*
 * Declares HomeListAdapter as an empty class with no fields, methods or superclass other than
 * Object.
 */
package com.example.healthycampus.adapter;

public class HomeListAdapter
{

}

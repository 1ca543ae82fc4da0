/*
 * Static holders shared across the whole process for the current selection and item list;
 * selectedIndex starts at -1 and the other fields start at null or zero.
 */
package com.cydevo.alldealership.activities;

import com.cydevo.alldealership.model.AppSpecificData;
import com.cydevo.alldealership.model.ItemData;

import java.util.ArrayList;

public class AppState {
  public static int selectedIndex = -1;
  public static ItemData selectedItem;
  public static int selectedPosition;
  public static ArrayList<ItemData> items;
  public static AppSpecificData appSpecificData;
}

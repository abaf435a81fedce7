/*
 * Supplies the data binding framework with its sub-mappers: getBinderMappers returns a one-element
 * list holding the base-adapters mapper, and layoutIdMap starts empty with no entries added here.
 */
package com.example.randomnumber;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingMapper;

public class DataBinderMapperImpl extends BindingMapper {
  public static final SparseIntArray layoutIdMap = new SparseIntArray(0);

  @Override
  public List<BindingMapper> getBinderMappers() {
    ArrayList<BindingMapper> result = new ArrayList<BindingMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}

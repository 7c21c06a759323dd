// Stand-in for the maker's DataSetEvent (not served): a change of a dataset.
package com.efounder.builder.base.data;

public class DataSetEvent {
}

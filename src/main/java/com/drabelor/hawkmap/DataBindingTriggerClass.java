/*
 * Empty class carrying only the data binding library's BindingBuildInfo annotation.
 */
package com.drabelor.hawkmap;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}

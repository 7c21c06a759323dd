// Stand-in for aiCharts' Alignment (not served, not rebuilt).
package com.artfulbits.aiCharts.Enums;

public enum Alignment {
	Near
}

package de.BELTETOR.wettagent;

/* In der Reihenfolge der Configuration.SCREENLAYOUT_SIZE_* Werte */
public enum MyScreenSize {
	UNDEFINED, SMALL, NORMAL, LARGE, XLARGE
}

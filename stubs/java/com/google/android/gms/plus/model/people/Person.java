/*
 * Stand-in for the Google+ profile of the signed-in account: its display name, and no picture.
 */
package com.google.android.gms.plus.model.people;

public interface Person {
	String getDisplayName();

	Image getImage();

	interface Image {
		/** The picture's address; "?sz=50" alone when the profile has no picture. */
		String getUrl();
	}

	interface Organizations {
		String getName();
	}
}

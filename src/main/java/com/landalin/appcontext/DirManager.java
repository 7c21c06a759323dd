/*
 * Maps a user id to a per-user directory under APP_ROOT and checks for or creates it; getInstance
 * returns a new object on every call, so instances share no state.
 */
package com.landalin.appcontext;

import java.io.File;

public class DirManager {

	private String userId;
	private String userDirName;

	private DirManager(String userId) {
		this.userId = userId;
		this.userDirName = AppConstant.APP_ROOT + "/" + userId;
	}

	public static DirManager getInstance(String userId) {
		return new DirManager(userId);
	}

	public boolean isUserDirExist() {
		return new File(userDirName).exists();
	}

	public void createUserDir() {
		File userDir = new File(userDirName);
		if (!userDir.exists()) {
			userDir.mkdirs();
		}
	}

	public String getUserId() {
		return userId;
	}

	public File getUserDir() {
		File userDir = new File(userDirName);
		// Returns null rather than a File until the directory exists, so callers should call
		// createUserDir first.
		return userDir.exists() ? userDir : null;
	}

	public String getUserDirName() {
		return userDirName;
	}

}

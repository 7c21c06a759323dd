/*
 * Writes any object to a file with Java serialization and reads it back. serialize2SDcard first
 * calls createFile so the path exists, then writes one object; getObjectFromSDcard reads the first
 * object from the file. Every I/O failure is caught and printed, never thrown, so on a read
 * callers see failure only as a null result.
 */
package com.landalin.request;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 序列化对象到本地，以及从本地反序列化
 * 
 * 
 */
public class Serialize2SDcard {

	/**
	 * 序列化传入的对象到本地
	 * 
	 * @param object
	 *            传入的对象
	 * @param path
	 *            对象保存到本地的地址
	 */
	public static void serialize2SDcard(Object object, String path) {
		// The file is created before writing, so if writing fails it still exists, possibly empty
		// or partial, and a later read of it ends in a caught exception and a null result.
		createFile(path);
		FileOutputStream outputStream = null;
		ObjectOutputStream objectOutputStream = null;
		try {
			outputStream = new FileOutputStream(path);
			objectOutputStream = new ObjectOutputStream(outputStream);
			objectOutputStream.writeObject(object);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.out.println("没有找到文件！");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
				if (objectOutputStream != null) {
					objectOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 从保存的文件中反序列化读取对象
	 * 
	 * @param path
	 *            文件路径
	 * @return 文件保存的对象
	 */
	public static Object getObjectFromSDcard(String path) {
		File file = new File(path);
		// A missing file yields null, the same result as a failed read or a stored null, so null
		// cannot tell these cases apart.
		if (!file.exists()) {
			return null;
		}
		FileInputStream fileInputStream = null;
		ObjectInputStream objectInputStream = null;
		Object object = null;
		try {
			fileInputStream = new FileInputStream(path);
			objectInputStream = new ObjectInputStream(fileInputStream);
			object = objectInputStream.readObject();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.out.println("没有找到文件！");

		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fileInputStream != null) {
					fileInputStream.close();
				}
				if (objectInputStream != null) {
					objectInputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return object;
	}

	public static void createFile(String path) {
		File file = new File(path);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
	}

}

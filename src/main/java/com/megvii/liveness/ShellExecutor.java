package com.megvii.liveness;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;

public class ShellExecutor {

	/** @Desc 实例单例 */
	public static class SingletonHolder {
		public static final ShellExecutor INSTANCE = new ShellExecutor();
	}

	/**
	 * Reads in 512-byte chunks until the end of the stream; bytes decode with the platform
	 * charset.
	 */
	public static String readStream(BufferedInputStream bis) {
		byte[] buffer = new byte[512];
		int ch;
		StringBuilder sb = new StringBuilder();
		try {
			do {
				ch = bis.read(buffer);
				if (ch > 0) {
					sb.append(new String(buffer, 0, ch));
				}
			} while (ch != -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * @Desc 执行shell联动
	 */
	public String runShell(String commandLine) {
		String result = null;
		Process process = null;
		BufferedOutputStream stdout = null;
		BufferedInputStream stdin = null;

		try {
			// Starts a plain shell and feeds it the command on stdin, so the whole line is
			// interpreted by the shell.
			process = Runtime.getRuntime().exec("sh");
			stdout = new BufferedOutputStream(process.getOutputStream());
			stdin = new BufferedInputStream(process.getInputStream());
			// The shell's error output is not read, so it goes nowhere instead of filling its pipe.
			stdout.write("exec 2>/dev/null\n".getBytes());
			stdout.write(commandLine.getBytes());
			stdout.write('\n');
			stdout.flush();
			// Closing stdin ends the shell's input; without it the shell would keep waiting and
			// its output would not end.
			stdout.close();
			// The output is read before waiting, so a shell with more output than its pipe holds
			// is not left blocked while waitFor waits for it.
			result = readStream(stdin);
			process.waitFor();
		} catch (Exception e) {
			// on failure the result stays null
		} finally {
			if (stdout != null) {
				try {
					stdout.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (stdin != null) {
				try {
					stdin.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (process != null) {
				process.destroy();
			}
		}
		return result;
	}
}

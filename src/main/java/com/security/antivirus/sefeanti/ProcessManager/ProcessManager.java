package com.security.antivirus.sefeanti.ProcessManager;

import com.security.antivirus.sefeanti.Constant.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProcessManager {
    private static final String APP_NAME = "[a-zA-Z]\\w*(\\.[a-zA-Z]\\w*)+(:[\\w.]+)?";

    public static List<Process> getRunningApps() {
        List<Process> processes = new ArrayList<>();
        for (File dir : new File("/proc").listFiles()) {
            if (!dir.getName().matches("\\d+")) {
                continue;
            }
            try (FileInputStream in = new FileInputStream(new File(dir, "cmdline"))) {
                byte[] buffer = new byte[512];
                int length = in.read(buffer);
                if (length <= 0) {
                    continue;
                }
                String name = new String(buffer, 0, length).split("\0")[0];
                if (name.matches(APP_NAME) && !name.split(":")[0].equals(Constant.PKG_NAME)) {
                    processes.add(new Process(name));
                }
            } catch (IOException e) {
            }
        }
        return processes;
    }

    public static class Process {
        private String packageName;

        public Process(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}

/*
 * Stand-in for the translation module's native id matcher. Its model file here is a plain table,
 * one "sourceId targetId" pair a line; loadModel reads it and returns a handle (0 when the file
 * cannot be read), and match maps an id through the table of a handle (ids without a pair stay).
 */
package com.huawei.hms.mlkit.translate;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class IdMatcher {
  private static final Map<Long, Map<Integer, Integer>> TABLES = new ConcurrentHashMap<>();
  private static final AtomicLong NEXT = new AtomicLong(1);

  public String a;
  public long b;

  public IdMatcher(String path) {
    this.a = path;
  }

  public long loadModel(String path) {
    Map<Integer, Integer> table = new HashMap<>();
    try {
      for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
        String[] f = line.trim().split("\\s+");
        if (f.length == 2) {
          table.put(Integer.parseInt(f[0]), Integer.parseInt(f[1]));
        }
      }
    } catch (IOException e) {
      return 0;
    }
    long handle = NEXT.getAndIncrement();
    TABLES.put(handle, table);
    return handle;
  }

  public void releaseModel(long handle) {
    TABLES.remove(handle);
  }

  public int match(int id) {
    Map<Integer, Integer> table = TABLES.get(b);
    return table != null && table.containsKey(id) ? table.get(id) : id;
  }
}

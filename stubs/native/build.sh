#!/bin/bash
# Builds each folder stubs/native/<name>/ (C stand-ins for native libraries) into
# target/native/lib<name>.so with the JDK's JNI headers. Called by the Maven build.
set -e
cd "$(dirname "$0")/../.."
JH="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
mkdir -p target/native
for dir in stubs/native/*/; do
  [ -d "$dir" ] || continue
  name=$(basename "$dir")
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "target/native/lib$name.so" "$dir"*.c
done

#!/usr/bin/env bash
# Builds the empty stand-ins of the native libraries MyApplication loads into target/native/,
# for this host (x86 or Arm), with gcc.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/native
for name in trinity c++_shared marsxlog; do
  out=target/native/lib$name.so
  [ "$out" -nt stubs/native/empty.c ] || gcc -shared -fPIC -o "$out" stubs/native/empty.c
done

#!/bin/sh
# Stand-in for the app's data server: zips the plain placeholder pack beside this script (sixty
# solid-colour PNGs in the sticker/overlay/emoji folders and one font) as
# AdminPanelV4/dataphotoeditor/datasource.zip under target/datapack and serves it on
# 127.0.0.1:8000, where download.DataDownloader.dataUrl points.
set -e
cd "$(dirname "$0")"
out=../../target/datapack
mkdir -p "$out/AdminPanelV4/dataphotoeditor"
rm -f "$out/AdminPanelV4/dataphotoeditor/datasource.zip"
python3 -m zipfile -c "$out/AdminPanelV4/dataphotoeditor/datasource.zip" datasource
exec python3 -m http.server 8000 --bind 127.0.0.1 --directory "$out"

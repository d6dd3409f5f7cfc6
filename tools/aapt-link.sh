#!/bin/bash
# Link the app's res/ plus every unpacked AAR's res/ with Debian's aapt (v1) against
# framework-res.apk (API 29). Writes:
#   target/generated-sources/r/**/R.java   (app package + every library package that has R.txt symbols)
#   target/resources.ap_                   (binary resources + compiled manifest, for Robolectric)
# usage: aapt-link.sh <basedir> <builddir> <framework-res.apk> <app package>
set -euo pipefail
BASE=$1 OUT=$2 FRAMEWORK=$3 PKG=$4
AARS=$OUT/aars
GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"

# the app's own res/ is written for aapt2 too: link a sanitized copy
rm -rf "$OUT/app-res"; cp -r "${APP_RES:-$BASE/src/main/res}" "$OUT/app-res"
python3 "$BASE/tools/sanitize-res.py" "$OUT/app-res"
# and so is the manifest: a copy whose foreground service types aapt v1 can take
python3 "$BASE/tools/sanitize-res.py" --manifest "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml" "$OUT/app-res"

res_args=() aar_dirs=()
# app first (leftmost -S wins in aapt v1), then libraries; order file lists dependents first
for d in $(cat "$BASE/tools/aar-order.txt" 2>/dev/null) $(ls -d "$AARS"/*/ | xargs -n1 basename); do
  dir="$AARS/$d"
  [ -d "$dir" ] || continue
  case " ${seen:-} " in *" $d "*) continue;; esac
  seen="${seen:-} $d"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  aar_dirs+=("$dir")
done

set -x
aapt package -f -m --auto-add-overlay \
  -M "$OUT/AndroidManifest.xml" \
  -S "$OUT/app-res" "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
set +x
# R classes of the libraries: their R.txt symbols with the app's ids
python3 "$BASE/tools/lib-r.py" "$GEN/${PKG//.//}/R.java" "$GEN" "${aar_dirs[@]}"

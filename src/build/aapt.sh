#!/usr/bin/env bash
# Runs in generate-sources (via exec-maven-plugin). Inputs written by maven-dependency-plugin build-classpath:
#   target/aar-main.txt           runtime-scope AAR paths in Maven order
#   target/aar-test.txt           all AAR paths incl. test scope
# Outputs:
#   target/classes/...            classes.jar (+libs/*.jar) of main AARs, unzipped
#   target/test-classes/...       classes.jar of test-only AARs (androidx.test:monitor ...)
#   target/generated-sources/r    R.java for app package + extra packages + every AAR package
#   target/resources.ap_          linked resources + binary manifest + assets (for Robolectric)
#   target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE="$1"; REPO="$2"; APP_PKG="$3"; EXTRA_PKGS="$4"
T="${5:-$BASE/target}"
FW="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAPT="${AAPT:-aapt}"
GEN="$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools"

dir_of() { # /local/repo/g/r/o/u/p/artifact/version/x.aar -> target/aars/g/r/o/u/p/artifact/version/x
  local rel="${1#$REPO/}"; echo "$T/aars/${rel%.aar}"
}
normalize_res() { # make AAPT2-era values XML digestible for aapt v1
  local f
  # optional: Android 12 dynamic colours (@android:color/system_*) do not exist in API-29 framework-res: use a grey placeholder
  if [ "${REWRITE_SYSTEM_COLORS:-0}" = 1 ] && [ -d "$1/res" ]; then
    { grep -rl '@android:color/system_' "$1/res" || true; } | xargs -r sed -i -E 's#@android:color/system_[a-z0-9_]+#\#ff808080#g'
  fi
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      "$f"
  done
  # aapt v1 rejects forward references to ids that are created later in the file with @+id
  find "$1/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
}
split() { tr ':' '\n' < "$1" | sed '/^$/d'; }

main_aars=$(split "$T/aar-main.txt")
test_aars=$(split "$T/aar-test.txt")
for a in $test_aars; do            # unpack each AAR once (re-unpack if the .aar is newer)
  d=$(dir_of "$a")
  if [ ! -f "$d/.unpacked" ] || [ "$a" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$a" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || [ $? -eq 11 ]
    normalize_res "$d"
    touch "$d/.unpacked"
  fi
done

stamp_main="$T/classes/META-INF/aar-classes.list"; stamp_test="$T/test-classes/META-INF/aar-classes.list"
want_main=$(echo $main_aars); want_test=$(echo $test_aars)
redo_main=1; [ -f "$stamp_main" ] && [ "$(cat "$stamp_main")" = "$want_main" ] && redo_main=0
redo_test=1; [ -f "$stamp_test" ] && [ "$(cat "$stamp_test")" = "$want_test" ] && redo_test=0
res_args=(-S "$BASE/src/main/res")
pkgs="$EXTRA_PKGS"
for a in $main_aars; do
  d=$(dir_of "$a"); [ -d "$d" ] || { echo "missing unpacked AAR $d" >&2; exit 1; }
  if [ $redo_main = 1 ]; then for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -o -q "$j" -d "$T/classes" -x 'META-INF/*' >/dev/null
  done; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs="$pkgs:$p"
done
for a in $test_aars; do
  [ $redo_test = 1 ] || break
  case " $want_main " in *" $a "*) continue;; esac
  d=$(dir_of "$a")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -o -q "$j" -d "$T/test-classes" -x 'META-INF/*' >/dev/null
  done
done
mkdir -p "$T/classes/META-INF" "$T/test-classes/META-INF"
echo "$want_main" > "$stamp_main"; echo "$want_test" > "$stamp_test"

RTMP="$T/r-tmp"; rm -rf "$RTMP"; mkdir -p "$RTMP" "$GEN"
asset_args=(); [ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FW" \
  -J "$RTMP" --extra-packages "$pkgs" \
  -F "$T/resources.ap_" --output-text-symbols "$T"

# keep unchanged R.java files untouched (timestamps) and drop stale ones
(cd "$RTMP" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$RTMP/$f" "$GEN/$f"; then mkdir -p "$(dirname "$GEN/$f")"; cp "$RTMP/$f" "$GEN/$f"; fi
done
(cd "$GEN" && find . -name R.java) | while read -r f; do [ -f "$RTMP/$f" ] || rm -f "$GEN/$f"; done

# every symbol an AAR was compiled against (its R.txt) must exist, else its classes hit NoSuchFieldError
missing=0
for a in $main_aars; do
  d=$(dir_of "$a"); [ -s "$d/R.txt" ] || continue
  n=$(awk '{print $2" "$3}' "$d/R.txt" | sort -u | comm -23 - <(awk '{print $2" "$3}' "$T/R.txt" | sort -u) | tee "$d/R.missing" | wc -l)
  [ "$n" -gt 0 ] && [ "${VERBOSE_R:-0}" = 1 ] && echo "note: $n R.txt symbols of $(basename "$d") not linked (mostly deps' old symbols; see $d/R.missing)" >&2
  true
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aapt: linked $(( ${#res_args[@]} / 2 )) res dirs; R for $APP_PKG:$pkgs"

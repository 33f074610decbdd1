#!/usr/bin/env bash
# Build step run by Maven (generate-sources): copies the sources that compile (src/main/java less
# build/excluded.txt), unpacks the AARs that Maven copied to target/aar-files (classes into
# target/classes, which starts afresh each build; res/ for aapt), runs Debian's aapt to make R.java and the resources apk, and
# writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
T="$1"
ROOT="$(pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources less the excluded list
rm -rf "$T/generated-sources/app" && mkdir -p "$T/generated-sources/app"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | grep -vxF -f "$ROOT/build/excluded.txt" || true) > "$T/included-sources.txt"
tar -C src/main/java -cf - -T "$T/included-sources.txt" | tar -C "$T/generated-sources/app" -xf -

# 2. AARs
mkdir -p "$T/aar" "$T/aar-classes" "$T/android"
RES_ARGS=()
PACKAGES=()
for f in "$T"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d="$T/aar/$(basename "$f" .aar)"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -q -o "$j" -d "$T/aar-classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' >/dev/null 2>&1 || true; }
    done
    # Debian's aapt knows framework-res of API 29 and the older resource syntax: drop what is
    # newer (values-v30 and up, android:lStar), write <id> as <item type="id">, and keep one
    # copy of an attr that a declare-styleable lists twice
    find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} + 2>/dev/null || true
    find "$d/res" -name '*.xml' \( -path '*values*' -o -path '*layout*' \) -exec python3 "$ROOT/build/fix-values.py" {} + 2>/dev/null || true
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PACKAGES+=("$p")
done

# the compiled output starts from the AARs' classes alone, so no class of an earlier build lingers
rm -rf "$T/classes" && cp -a "$T/aar-classes" "$T/classes"

# 3. aapt: R.java for the app's packages and every AAR's, and the resources apk
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
EXTRA=$(printf '%s\n' alleren.app "${PACKAGES[@]}" | sort -u | paste -sd: -)
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/android/resources.ap_" \
  --extra-packages "$EXTRA"
find "$T/generated-sources/r" -name R.java -exec python3 "$ROOT/build/fix-r.py" {} +

# 4. where Robolectric finds the manifest and resources
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$T/android/resources.ap_
android_custom_package=com.alleren.base
PROPS

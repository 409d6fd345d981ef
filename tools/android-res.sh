#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources).
# 1. unzips every AAR's classes.jar (+ libs/*.jar) into target/classes (test-only AARs: target/test-classes)
# 2. runs aapt: R.java for the app and every library package that has resources, and a
#    resource package (target/android-res.ap_) that Robolectric loads in binary-resources mode.
# usage: android-res.sh <basedir> <builddir> <app-package>
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3
FW=/usr/share/android-framework-res/framework-res.apk   # API 29, from Debian's android-framework-res

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FW" ]; then
  echo "[android-res] installing aapt + android-framework-res with apt-get"
  SUDO=""; [ "$(id -u)" = 0 ] || SUDO=sudo
  export DEBIAN_FRONTEND=noninteractive
  $SUDO apt-get install -y -q aapt android-framework-res \
    || { $SUDO apt-get update -q && $SUDO apt-get install -y -q aapt android-framework-res; }
fi

AARS=$OUT/aars GEN=$OUT/generated-sources/r
rm -rf "$AARS" "$GEN"
mkdir -p "$AARS" "$GEN" "$OUT/classes" "$OUT/test-classes"
RES=() LIBPKGS=() n=0

# $1 = file with ':'-separated AAR paths (Maven's resolution order), $2 = where classes go, $3 = main|test
unpack_list() {
  while IFS= read -r aar; do
    [ -n "$aar" ] || continue
    if [ "$3" = test ] && tr ':' '\n' < "$OUT/aars-main.txt" | grep -qxF "$aar"; then continue; fi
    n=$((n + 1)); d=$AARS/$(printf %03d $n)-$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
    [ "$3" = main ] || continue
    # AAR values.xml are written for aapt2; aapt (v1) needs: <item type="id"> instead of <id>, and no
    # format= on <attr name="android:..."> inside declare-styleable ("Attribute ... has already been defined")
    # resources qualified for API 30+ (e.g. material's values-v31 -> @android:color/system_*) can't link against API 29
    [ -d "$d/res" ] && find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype egrep \
      -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then   # the library's code reads its own R class -> generate it
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && [ "$p" != "$PKG" ] && LIBPKGS+=("$p")
    fi
  done < <(tr ':' '\n' < "$1")
}
unpack_list "$OUT/aars-main.txt" "$OUT/classes" main
unpack_list "$OUT/aars-test.txt" "$OUT/test-classes" test

# aapt (v1) rejects forward references (@id/x used before the @+id/x that declares it, as in material's
# layouts): pre-declare every @+id of the app and the libraries in a generated values file
IDS=$OUT/aapt-ids; rm -rf "$IDS"; mkdir -p "$IDS/values"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "$AARS"/*/res 2>/dev/null | sort -u \
    | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$IDS/values/ids.xml"
RES+=(-S "$IDS")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
EXTRA=$(printf '%s\n' "${LIBPKGS[@]}" | sort -u | paste -sd: -)

# -S order = precedence: app res first, then libraries in Maven order (consumers before their deps)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$GEN" -F "$OUT/android-res.ap_" \
  --custom-package "$PKG" --extra-packages "$EXTRA"
echo "[android-res] $n AARs unpacked; R generated for $PKG:$EXTRA; resource apk $OUT/android-res.ap_"

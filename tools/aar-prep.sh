#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, from the project's base directory:
#  1. unzip every AAR listed by dependency:build-classpath (target/aar-main.txt, target/aar-test.txt)
#     into target/aar/<scope>/<name>/, and its classes.jar + libs/*.jar into target/classes
#     (test-only AARs: target/test-classes), where javac, kotlinc and surefire see them;
#  2. rewrite the AARs' resources (made for aapt2) into a form Debian's aapt (v1) accepts;
#  3. aapt: R.java for the app and one R per library package -> target/generated-sources/r,
#     compiled resources -> target/resources.ap_;
#  4. write Robolectric's com/android/tools/test_config.properties into target/test-classes.
set -euo pipefail

FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
T=${1:-$(pwd)/target}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$MANIFEST")

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

RES_ARGS=(-S src/main/res)   # the app's own resources first: the first -S holding a resource wins
LIB_RTXT=()                  # "package=path/to/R.txt" of each library that has an R.txt
for scope in main test; do
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  list=$T/aar-$scope.txt
  [ -s "$list" ] || continue
  IFS=: read -r -a aars < "$list" || true   # the file has no trailing newline
  for f in "${aars[@]}"; do
    [ -n "$f" ] || continue
    d=$T/aar/$scope/$(basename "$f" .aar)
    mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
    done
    [ "$scope" = main ] || continue
    if [ -d "$d/res" ]; then
      # aapt v1 does not know <id name=..> (aapt2 shorthand), rejects a format on android: attrs
      # inside declare-styleable, and resolves @id/x only after an @+id/x earlier in the same file.
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
      find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
      RES_ARGS+=(-S "$d/res")
    fi
    [ -s "$d/R.txt" ] && LIB_RTXT+=("$(pkg_of "$d/AndroidManifest.xml")=$d/R.txt")
  done
done

ASSET_ARGS=(); ASSETS=$T/aar/assets-empty
if [ -d src/main/assets ]; then ASSETS=$(pwd)/src/main/assets; ASSET_ARGS=(-A "$ASSETS"); else mkdir -p "$ASSETS"; fi
aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" --output-text-symbols "$T/aar" -F "$T/resources.ap_"

# One R class per library package, holding only the symbols of that library's R.txt with the app's
# final ids (aapt --extra-packages would copy every symbol into every package: ~25x the javac work).
for entry in "${LIB_RTXT[@]}"; do
  lib_pkg=${entry%%=*}; lib_rtxt=${entry#*=}
  out=$T/generated-sources/r/${lib_pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$lib_pkg" '
    FNR == NR { app[$2 " " $3] = $0; next }
    {
      key = $2 " " $3
      if (!(key in app)) { missing++; next }   # symbol of another version of a dependency
      split(app[key], f, " "); val = app[key]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val)
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static " f[1] " " $3 " = " val ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
      if (missing) print "aar-prep: " pkg ": " missing " R.txt symbols not in this build (left out)" > "/dev/stderr"
    }' "$T/aar/R.txt" "$lib_rtxt" > "$out"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aar-prep: $(ls "$T/aar/main" | wc -l) main AARs, R for $APP_PKG + ${#LIB_RTXT[@]} library packages"

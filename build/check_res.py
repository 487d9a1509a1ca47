"""Lists every resource name that src/main/java uses and the generated R lacks: R.<type>.<name>
references, and the views read through kotlinx.android.synthetic imports (names with an underscore
or ids used as properties) that the imported layouts don't hold. Run after aapt (mvn generate-sources)."""
import os
import re
import sys

base = sys.argv[1] if len(sys.argv) > 1 else "."
src = os.path.join(base, "src/main/java")
r_java = open(os.path.join(base, "target/generated-sources/r/com/tb/m29/user/R.java")).read()
names = {}
for block in re.finditer(r"public static (?:final )?class (\w+) \{(.*?)\n    \}", r_java, re.S):
    names[block.group(1)] = set(re.findall(r"public static (?:final )?int(?:\[\])? (\w+)", block.group(2)))
layout_ids = {}
layouts = os.path.join(base, "src/main/res/layout")
for f in os.listdir(layouts):
    layout_ids[f[:-4]] = set(re.findall(r'android:id="@\+id/(\w+)"', open(os.path.join(layouts, f)).read()))
all_ids = set().union(*layout_ids.values())
missing = []
for root, _, files in os.walk(src):
    for f in files:
        path = os.path.join(root, f)
        text = open(path, encoding="utf-8", errors="replace").read()
        for m in re.finditer(r"(?<![\w.])(?:com\.tb\.m29\.user\.)?R\.(\w+)\.(\w+)", text):
            if m.group(2) not in names.get(m.group(1), ()):
                missing.append(f"{path}: R.{m.group(1)}.{m.group(2)}")
        imported = re.findall(r"import kotlinx\.android\.synthetic\.main\.(\w+)\.\*", text)
        if not imported:
            continue
        ids = set()
        for layout in imported:
            if layout not in layout_ids:
                missing.append(f"{path}: layout {layout}")
            ids |= layout_ids.get(layout, set())
        declared = set(re.findall(r"\b(?:val|var|fun)\s+(\w+)|[(,]\s*(\w+)\s*:", text))
        declared = {name for pair in declared for name in pair}
        for used in sorted(set(re.findall(r"(?<![\w.\"])([a-z]\w*)(?=\s*(?:\?\.|!!|\.\w|\s=[^=]))", text))):
            if used in ids or used in declared:
                continue
            if "_" in used or used in all_ids:
                missing.append(f"{path}: view {used}")
for line in sorted(set(missing)):
    print(line)
sys.exit(1 if missing else 0)

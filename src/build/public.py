#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: for each resource in src/main/res that a first-commit R piece
names, that piece's value (where pieces disagree: the first package in name order whose value no other
name has taken). Run from the project root after adding resources."""
import os, re, glob, collections, xml.etree.ElementTree as ET
SRC = "src/main/java"; RES = "src/main/res"
vals = collections.defaultdict(list)  # (type,name) -> [(pkgpath, value)]
for f in sorted(glob.glob(SRC + "/**/R$*.java", recursive=True)):
    t = re.sub(r"\.\d+$", "", os.path.basename(f)[2:-5])
    pkg = os.path.dirname(f)
    for m in re.finditer(r"public static final int ([A-Za-z0-9_]+) = (0x[0-9a-fA-F]+|\d+);", open(f).read()):
        vals[(t, m.group(1))].append((pkg, int(m.group(2), 0)))
    for m in re.finditer(r"^\s+([A-Za-z0-9_]+) = (0x[0-9a-fA-F]+|\d+);", open(f).read(), re.M):
        vals[(t, m.group(1))].append((pkg, int(m.group(2), 0)))
have = set()
for d in os.listdir(RES):
    base = d.split("-")[0]
    for f in glob.glob(os.path.join(RES, d, "*")):
        if base == "values":
            if f.endswith("public.xml"): continue
            try: root = ET.parse(f).getroot()
            except Exception: continue
            for e in root:
                tag = e.tag; name = e.get("name")
                if not name: continue
                if tag == "item": tag = e.get("type")
                elif tag in ("string-array", "integer-array", "array"): tag = "array"
                elif tag == "declare-styleable":
                    for a in e.findall("attr"):
                        if a.get("name") and not a.get("name").startswith("android:"): have.add(("attr", a.get("name")))
                    continue
                if tag: have.add((tag, name))
        else:
            have.add((base, os.path.basename(f).split(".")[0]))
taken = {}
out = []
for (t, name) in sorted(have):
    key = (t, name.replace(".", "_"))
    if key not in vals: continue
    for pkg, v in sorted(vals[key]):
        if v not in taken and (v >> 16) & 0xff:
            taken[v] = key; out.append((t, name, v)); break
# one type id per type: drop entries whose type byte disagrees with that type's most common one
tid = {}
for t in set(t for t, _, _ in out):
    tid[t] = collections.Counter((v >> 16) & 0xff for tt, _, v in out if tt == t).most_common(1)[0][0]
used = collections.defaultdict(set)
for t, b in tid.items(): used[b].add(t)
out = [(t, n, v) for t, n, v in out if (v >> 16) & 0xff == tid[t] and len(used[tid[t]]) == 1]
with open(os.path.join(RES, "values", "public.xml"), "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- ids that the first commit\'s R pieces give these resources -->\n<resources>\n')
    for t, n, v in out:
        f.write(f'    <public type="{t}" name="{n}" id="0x{v:08x}"/>\n')
    f.write("</resources>\n")
print(f"public.xml: {len(out)} entries")

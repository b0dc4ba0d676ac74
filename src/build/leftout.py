#!/usr/bin/env python3
"""Brings the left-out list at the end of pom.xml up to date with what compiles.

usage: python3 src/build/leftout.py [--fresh] [--max N] [-- extra mvn args]
  Compiles (mvn -o compile); every first-commit file with an error goes on the list with its first
  error as the reason; repeats until the compile passes. --fresh first puts back every file that is
  not kept out for good (R pieces, A.2 files), so that all that compiles now joins the build.
  Errors in stubs/ stop it: mend those by hand. New files in src/main/java that fail go on the list
  as 'kept out until the classes they use compile' (kept by --fresh: take them off by hand).
"""
import os, re, subprocess, sys, collections

BASE = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
POM = os.path.join(BASE, "pom.xml")
SRC = "src/main/java/"
PERMANENT = "# kept out for good: "

def read_list():
    text = open(POM, encoding="utf-8").read()
    m = re.search(r"^LEFT-OUT-LIST\n(.*?)^END-LEFT-OUT-LIST$", text, re.M | re.S)
    entries, reason = collections.OrderedDict(), ""
    for line in m.group(1).splitlines():
        if line.startswith("# "):
            reason = line[2:]
        elif line.startswith(SRC):
            entries[line.strip()] = reason
    return text, m, entries

def write_list(entries):
    text, m, _ = read_list()
    head = [l for l in m.group(1).splitlines() if l and not l.startswith(("# ", SRC))]
    groups = collections.defaultdict(list)
    for p, r in entries.items():
        groups[r].append(p)
    order = sorted(groups, key=lambda r: (not r.startswith("kept out"), r))  # a stable order merges well
    body = head[:]
    for r in order:
        body.append("# " + r)
        body.extend(sorted(groups[r]))
    new = text[:m.start(1)] + "\n".join(body) + "\n" + text[m.end(1):]
    open(POM, "w", encoding="utf-8").write(new)

def first_commit_sources():
    first = subprocess.run(["git", "-C", BASE, "rev-list", "--max-parents=0", "HEAD"], capture_output=True,
                           text=True).stdout.split()[-1]
    out = subprocess.run(["git", "-C", BASE, "ls-tree", "-r", "--name-only", first, SRC], capture_output=True,
                         text=True).stdout
    return set(out.split())

KT = re.compile(r"^(?:\[ERROR\] )?(?:e: )?(?:file://)?(/\S+?\.(?:kt|java)):(\d+):\d+ (.*)$")
JV = re.compile(r"^\[ERROR\] (/\S+?\.(?:kt|java)):\[(\d+),\d+\] (.*)$")

def rel(path):
    for root in (os.path.join(BASE, "target/included-sources/"), os.path.join(BASE, SRC)):
        if path.startswith(root):
            return SRC + path[len(root):]
    return os.path.relpath(path, BASE)

def reason_of(msg):
    m = re.search(r"Unresolved reference '?([\w$]+)'?|cannot find symbol", msg)
    if m and m.group(1):
        return "needs " + m.group(1)
    return "error: " + re.sub(r"\s+", " ", msg)[:100]

def main():
    args = sys.argv[1:]
    mvn_extra = args[args.index("--") + 1:] if "--" in args else []
    fresh, maxit = "--fresh" in args, 60
    if "--max" in args:
        maxit = int(args[args.index("--max") + 1])
    firsts = first_commit_sources()
    _, _, entries = read_list()
    if fresh:
        entries = collections.OrderedDict((p, r) for p, r in entries.items() if r.startswith("kept out"))
        write_list(entries)
    for it in range(maxit):
        env = dict(os.environ)
        env.setdefault("MAVEN_OPTS", "-Xmx6g")
        cmd = ["mvn", "-o", "-B", "compile"] + mvn_extra
        proc = subprocess.run(cmd, cwd=BASE, capture_output=True, text=True, env=env)
        out = proc.stdout + proc.stderr
        open(os.path.join(BASE, "target", "leftout-last.log"), "w").write(out)
        if proc.returncode == 0:
            print(f"leftout: compile passes after {it} rounds; {len(entries)} files left out")
            return 0
        bad, dup = collections.OrderedDict(), collections.defaultdict(set)
        lines = out.splitlines()
        for i, line in enumerate(lines):
            m = KT.match(line) or JV.match(line)
            if not m:
                continue
            p = rel(m.group(1))
            if p not in firsts:
                if not p.startswith(SRC):
                    print("leftout: error outside src/main/java (mend by hand):", line)
                    return 1
                # a file added beside the first commit's, waiting for classes that are not in yet
                if p not in bad:
                    print("leftout: note: new file left out:", p, "--", m.group(3)[:120])
                bad.setdefault(p, "kept out until the classes they use compile: new files")
                continue
            msg = m.group(3)
            if msg.startswith(("Redeclaration", "Conflicting overloads")) or "duplicate class" in msg:
                # a class that stands twice: the first copy in name order stays in the build
                key = lines[i + 1].strip() if i + 1 < len(lines) else msg
                dup[key].add(p)
                continue
            if "cannot find symbol" in msg and i + 1 < len(lines) and "symbol:" in lines[i + 1]:
                msg = "Unresolved reference '" + lines[i + 1].split()[-1] + "'"
            bad.setdefault(p, reason_of(msg))
        for key, ps in dup.items():
            for p in sorted(ps)[1:]:
                bad.setdefault(p, "kept out: a second copy of a class that stands twice")
        if not bad:
            print("leftout: the compile fails without a file-level error; see target/leftout-last.log")
            return 1
        entries.update(bad)
        write_list(entries)
        print(f"leftout: round {it + 1}: {len(bad)} more files left out ({len(entries)} in all)", flush=True)
    return 1

if __name__ == "__main__":
    sys.exit(main())

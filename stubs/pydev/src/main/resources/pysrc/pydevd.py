# Stand-in for the PyDev debugger's start script: runs the script given after --file with
# the arguments that follow it; no debugger is attached.
import sys
args = sys.argv[1:]
sys.argv = args[args.index('--file') + 1:]
sys.path.insert(0, __import__('os').path.dirname(sys.argv[0]))
execfile(sys.argv[0], {'__name__': '__main__', '__file__': sys.argv[0]})

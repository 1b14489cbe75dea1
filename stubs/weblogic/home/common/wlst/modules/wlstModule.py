# Stand-in for the WLST module that scripts import (from wlstModule import *): each WLST command
# records its call in the home's requests.log as the script writes it (as wlst.sh records a script's
# lines), says so on the output, and runs nothing. cmo is an object whose setPassword records the same way.
import os

_log = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..', '..', 'requests.log')

def _command(name):
    def run(*args, **kwargs):
        call = '%s(%s)' % (name, ', '.join([repr(a) for a in args] + ['%s=%r' % kv for kv in kwargs.items()]))
        f = open(_log, 'a')
        f.write(call + '\n')
        f.close()
        print 'WLST stand-in: recorded, not run: ' + call
    return run

for _name in ('connect', 'disconnect', 'edit', 'startEdit', 'stopEdit', 'save', 'activate', 'undo', 'cancelEdit',
              'cd', 'ls', 'pwd', 'get', 'set', 'create', 'delete', 'invoke', 'start', 'shutdown', 'deploy',
              'undeploy', 'redeploy', 'startApplication', 'stopApplication', 'serverConfig', 'serverRuntime',
              'domainConfig', 'domainRuntime', 'custom', 'jndi', 'readDomain', 'readTemplate', 'addTemplate',
              'updateDomain', 'writeDomain', 'closeDomain', 'closeTemplate', 'selectTemplate', 'loadTemplates',
              'setOption', 'help', 'exit'):
    globals()[_name] = _command(_name)

class _Object:
    pass

cmo = _Object()
cmo.setPassword = _command('cmo.setPassword')
